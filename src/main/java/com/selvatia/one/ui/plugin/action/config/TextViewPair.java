/*
 * Bundles two TextView references; nothing here fills or reads them.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.widget.TextView;

public final class TextViewPair {
    public TextView firstText;
    public TextView secondText;
}
