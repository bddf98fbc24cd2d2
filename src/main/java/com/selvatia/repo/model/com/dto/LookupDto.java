package com.selvatia.repo.model.com.dto;

import java.io.Serializable;

/**
 * A value the server keeps under a lookup code (one_sign, one_coin_rule, ...). content is plain
 * text or JSON, depending on the code.
 */
public class LookupDto implements Serializable {

    private String code;
    private String content;

    public String getCode() {
        return this.code;
    }

    public String getContent() {
        return this.content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
