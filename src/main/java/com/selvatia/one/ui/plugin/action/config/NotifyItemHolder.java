/*
 * Groups the views of one notification row so NotifyListAdapter can set them up together; the
 * adapter fills every field and attaches the holder to the row as its tag.
 */
package com.selvatia.one.ui.plugin.action.config;

import android.widget.ImageView;

import com.selvatia.core.widgets.ShaderLinearLayout;
import com.selvatia.core.widgets.ShaderTextView;

public final class NotifyItemHolder {
    public ShaderLinearLayout container;
    public ImageView iconView;
    public ShaderTextView titleView;
    public ShaderTextView contentView;
    public ImageView appIconView;
    public ShaderTextView appNameView;
    public ShaderTextView timeView;
}
