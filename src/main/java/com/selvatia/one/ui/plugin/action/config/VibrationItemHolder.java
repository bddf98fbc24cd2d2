/*
 * Caches one row's two seek bars so recycled rows skip the view lookups.
 */
package com.selvatia.one.ui.plugin.action.config;

import com.selvatia.one.view.set.SetSeekBar;

public final class VibrationItemHolder {
    public SetSeekBar intervalBar;
    public SetSeekBar strengthBar;
}
