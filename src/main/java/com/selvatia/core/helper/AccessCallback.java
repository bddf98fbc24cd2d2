package com.selvatia.core.helper;

import com.selvatia.core.bean.ao.ElementAo;

import app.callback.ResultConsumer;

/**
 * Mode 0 routes the result to onClickNodeResult and any other mode to onClickNode2Result. The
 * result must be an Integer, or the cast throws.
 */
public final class AccessCallback implements ResultConsumer {
    public final int mode;
    public final AccessHelper helper;
    public final ElementAo element;
    public final ResultConsumer callback;
    public AccessCallback(AccessHelper helper, ElementAo element, ResultConsumer callback, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.element = element;
        this.callback = callback;
    }
    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0: {
                helper.handleClickNodeResult(element, callback, (Integer) o);
                break;
            }
            default:
                helper.handleClickNode2Result(element, callback, (Integer) o);
        }
    }
}
