/*
 * Rule id paired with its long sort value, both set together by the only constructor.
 */
package com.selvatia.repo.model.one.vo;

public class SortRuleVo {

    public int ruleId;
    public long sort;

    public SortRuleVo(int ruleId, long sort) {
        this.ruleId = ruleId;
        this.sort = sort;
    }
}
