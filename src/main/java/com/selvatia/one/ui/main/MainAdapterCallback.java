/*
 * Links PluginAdapter back to MainActivity through a callback interface that declares no methods.
 */
package com.selvatia.one.ui.main;

public final class MainAdapterCallback implements PluginAdapter.PluginAdapterCallback {

    public final MainActivity activity;

    public MainAdapterCallback(MainActivity activity) {
        this.activity = activity;
    }
}
