package com.google.gson.internal;

import com.selvatia.core.bean.po.FreezeAppPo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the freeze records. Kind 2 sorts by app name in Chinese collation order, so names sort
 * by pinyin; any other kind sorts by package name. A missing name sorts last.
 */
public final class ListComparator implements Comparator<FreezeAppPo> {
    public final int kind;
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FreezeAppPo a, FreezeAppPo b) {
        String left = kind == 2 ? a.a : a.p;
        String right = kind == 2 ? b.a : b.p;
        if (left == null) {
            return right == null ? 0 : 1;
        }
        if (right == null) {
            return -1;
        }
        return collator.compare(left, right);
    }
}
