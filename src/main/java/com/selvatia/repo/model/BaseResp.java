package com.selvatia.repo.model;

import java.io.Serializable;

/**
 * Envelope of every reply from the app's server: {"code":200,"msg":"...","data":...}. Only
 * code 200 is success; any other code is the error that app.net.ResponseCallback hands on as
 * HttpErr(code).
 */
public class BaseResp<T> implements Serializable {

    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return this.code == SUCCESS;
    }
}
