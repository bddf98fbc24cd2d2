/*
 * Inflates a dialog with a title, a content text and a confirm button, and fills them from a
 * DialogFo passed to setData. A click on the button is handed to a ClickDispatcher built with code
 * 4 and this view.
 */
package com.selvatia.core.floats.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.DialogFo;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.ui.click.ClickDispatcher;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

public class ContentDialog extends BaseFrameLayout {

    public static final int DEFAULT_FLAG = 0;

    public final TextView titleView, contentView, sureButton;

    public ContentDialog(@NonNull Context context) {
        this(context, null);
    }

    public ContentDialog(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The one- and two-argument constructors both end here, and this constructor passes 0 as
        // the last style argument to the base class.
        super(context, attrs, defStyleAttr, 0);
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_content_dialog, this, true);
        titleView = view.findViewById(R.id.tv_bottom_title);
        contentView = view.findViewById(R.id.tv_bottom_content);
        sureButton = view.findViewById(R.id.bt_bottom_sure);
        sureButton.setOnClickListener(new ClickDispatcher(4, this));
    }

    @Override
    public final void setData(FloatFoProvider data) {
        // Data that is not a DialogFo is ignored. Each of the three texts is replaced only when
        // t_2.g0 accepts its field; otherwise the text from the layout or from an earlier call
        // stays.
        if (data instanceof DialogFo) {
            DialogFo dialog = (DialogFo) data;
            if (t_2.g0(dialog.t)) {
                titleView.setText(dialog.t);
            }
            if (t_2.g0(dialog.c)) {
                contentView.setText(dialog.c);
            }
            if (t_2.g0(dialog.b)) {
                sureButton.setText(dialog.b);
            }
        }
    }
}
