package com.airbnb.lottie;

import com.selvatia.one.bean.item.AppItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders app items: selected ones first, then by app name in Chinese collation order, so Chinese
 * names sort by pinyin among the Latin ones.
 */
public final class AppItemComparator implements Comparator<AppItem> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(AppItem a, AppItem b) {
        if (a.isSelected != b.isSelected) {
            return a.isSelected ? -1 : 1;
        }
        String left = a.po.getAppName();
        String right = b.po.getAppName();
        if (left == null) {
            return right == null ? 0 : 1;
        }
        if (right == null) {
            return -1;
        }
        return collator.compare(left, right);
    }
}
