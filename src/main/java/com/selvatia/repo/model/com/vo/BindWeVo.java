/*
 * Carries a single code string, which is set through the constructor.
 */
package com.selvatia.repo.model.com.vo;

public class BindWeVo {
    public String code;

    public BindWeVo(String code) {
        this.code = code;
    }
}
