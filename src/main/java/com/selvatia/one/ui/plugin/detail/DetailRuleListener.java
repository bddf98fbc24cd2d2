/*
 * Implements the adapter's empty RuleListener interface and only stores the PluginDetailActivity
 * that created it.
 */
package com.selvatia.one.ui.plugin.detail;

public final class DetailRuleListener implements RuleAdapter.RuleListener {
    public final PluginDetailActivity activity;

    public DetailRuleListener(PluginDetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}
