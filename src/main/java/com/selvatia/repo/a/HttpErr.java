package com.selvatia.repo.a;

/**
 * A failed request. code is the server's code from BaseResp (403 needs VIP, 201/202/203 SMS
 * limits, 2003/2007/2008/2101 phone errors, ...), the HTTP status when the reply carried no
 * BaseResp, or -1 when no reply came at all (IO error) or the reply could not be used.
 */
public class HttpErr extends Exception {

    private final int code;

    public HttpErr(int code) {
        super("HttpErr " + code);
        this.code = code;
    }

    public HttpErr(int code, String message) {
        super(message == null ? "HttpErr " + code : message);
        this.code = code;
    }

    public HttpErr(int code, Throwable cause) {
        super("HttpErr " + code, cause);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
