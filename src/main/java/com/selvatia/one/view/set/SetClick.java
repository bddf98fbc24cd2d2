package com.selvatia.one.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvatia.one.R;

import okio.t_2;

/**
 * Clickable settings row with a title and an optional subtitle.
 */
public class SetClick extends FrameLayout {

    public TextView titleView, subtitleView;

    public SetClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.view_set_click, this, true);
        titleView = findViewById(R.id.tv_click_title);
        subtitleView = findViewById(R.id.tv_subtitle);
    }

    public SetClick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetClick(Context context) {
        this(context, null);
    }

    public final void bind(String title, String subtitle, View.OnClickListener listener) {
        titleView.setText(title);
        // A blank subtitle hides its view. A rebind with a subtitle makes it visible again.
        if (t_2.i0(subtitle)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
        }
        // The whole row receives the click, not just the text.
        setOnClickListener(listener);
    }


    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Kotlin-side binding: a click on the row runs onClick.
     */
    public final void bindClick(String title, String subtitle, Runnable onClick) {
        bind(title, subtitle, v -> onClick.run());
    }

    /**
     * Shows summary as the subtitle, making it visible again if an earlier bind hid it.
     */
    public void setSummary(String summary) {
        subtitleView.setText(summary);
        subtitleView.setVisibility(VISIBLE);
    }
}
