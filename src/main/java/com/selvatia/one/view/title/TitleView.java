/*
 * Title bar view whose text and optional right-hand icon come from XML attributes read once in the
 * constructor. The left image button sends clicks to a TitleClickListener holding this view, and
 * so does the icon when enabled. initIcon later replaces the icon's image and click target with a
 * DispatchClickListener for a given callback.
 */
package com.selvatia.one.view.title;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.callback.ActionCallback;

import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;

import title.TitleClickListener;

@SuppressLint("CustomViewStyleable")
public class TitleView extends FrameLayout {
    public TextView titleText;

    /**
     * Set once from the XML attribute; because it is final, showing the icon afterwards goes
     * through initIcon instead.
     */
    public final boolean showIcon;
    public ImageView iconView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);


        TypedArray array = null;

        String textContent = "";
        boolean iconEnabled = false;

        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);

            // Read by index within the TitleView styleable. If reading throws, the defaults of an
            // empty text and no icon stay in place, and the finally block still recycles the
            // array.
            textContent = array.getString(1);
            iconEnabled = array.getBoolean(0, false);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        showIcon = iconEnabled;

        LayoutInflater.from(getContext()).inflate(R.layout.view_base_titles, this, true);
        findViewById(R.id.left_image_btn).setOnClickListener(new TitleClickListener(this,0));



        titleText = findViewById(R.id.m_txt_TitleText);
        // getString returns null for an absent attribute; skipping setText then keeps the text set
        // in the layout.
        if (textContent != null) {
            titleText.setText(textContent);
        }

        setFitsSystemWindows(true);

        //右边图标
        iconView = findViewById(R.id.m_img_icon);
        // When the icon is off, its visibility is left as the layout declares it and no click
        // handler is attached.
        if (showIcon) {
            iconView.setVisibility(VISIBLE);
            iconView.setOnClickListener(new TitleClickListener(this,1));
        }

    }

    /**
     * Works whether or not showIcon is set, and its listener replaces any TitleClickListener
     * attached in the constructor.
     */
    public final void initIcon(ActionCallback callback) {
        iconView.setImageResource(R.mipmap.icon_chat);
        iconView.setVisibility(VISIBLE);
        iconView.setOnClickListener(new DispatchClickListener(27, callback));
    }


    public void setTitle(@StringRes int resId) {
        titleText.setText(resId);
    }


}
