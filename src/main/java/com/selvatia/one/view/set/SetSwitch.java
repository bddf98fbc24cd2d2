/*
 * Binds one boolean setting to a row view. bind sets the switch state, title and subtitle, and
 * stores the callback in the public listener field. The SwitchCheckedListener and
 * DispatchClickListener are both built in the constructor with a reference to this view.
 */
package com.selvatia.one.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.ResultConsumer;

import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.widget.view.CustomSwitch;

import okhttp3.SwitchCheckedListener;

import okio.t_2;

/**
 * Settings row with a title, an optional subtitle and a switch. Checked changes go to SwitchCheckedListener, and
 * clicks on the row go to DispatchClickListener.
 */
public class SetSwitch extends FrameLayout {

    public CustomSwitch switchView;
    public TextView titleView,subtitleView;

    public long timestamp = 0;
    public ResultConsumer listener;


    public SetSwitch(Context context) {
        this(context, null);
    }


    public SetSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.view_option_switch, this, true);

        subtitleView = findViewById(R.id.txt_subtitle);
        titleView = findViewById(R.id.txt_title);
        switchView = findViewById(R.id.sw);
        // Registered once here; later binds change only the state and the listener field, not this
        // handler.
        switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        setOnClickListener(new DispatchClickListener(26,this));
    }


    public final void bind(boolean enabled, String title, String subtitle, ResultConsumer listener) {
        switchView.setChecked(enabled);
        titleView.setText(title);
        // The subtitle is hidden when t_2.i0(subtitle) is true and shown with its text otherwise,
        // so rebinding a reused row resets its visibility either way.
        if (t_2.i0(subtitle)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitle);
        }
        // Stored last, after setChecked, so a checked-change callback raised by that call would
        // still see the listener from the previous bind.
        this.listener = listener;
    }



}
