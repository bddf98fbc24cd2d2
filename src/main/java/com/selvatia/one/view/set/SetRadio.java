/*
 * A row with a label and a formatted value. bind stores the value and the formatter and writes the
 * label followed by a full-width colon, with the value passed through the formatter. When t_2.h0
 * is true for the options, bind also gives the row a PluginClickListener over them. setValue later
 * reformats with the stored formatter, and bindOptions adapts an IntConsumer by casting the picked
 * value to Integer.
 */
package com.selvatia.one.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.Mapper;
import app.callback.ResultConsumer;

import com.selvatia.one.R;
import com.selvatia.one.ui.main.home.PluginClickListener;

import java.util.List;

import okio.t_2;
import java.util.function.IntConsumer;

/**
 * Label-and-value row. bind and setValue accept any Object.
 */
public class SetRadio extends FrameLayout {

    public Object value;
    /**
     * Set at the end of bind. Until the first bind it is null, and setValue then only stores the
     * value.
     */
    public Mapper formatter;
    public TextView labelView, valueView;

    public SetRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.view_set_radio, this, true);

        labelView = findViewById(R.id.tv_label);
        valueView = findViewById(R.id.tv_tag);
    }

    public SetRadio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetRadio(Context context) {
        this(context, null);
    }

    public final void bind(
            String label,
            Object value,
            List options,
            Mapper formatter,
            ResultConsumer consumer) {

        this.value = value;
        // A click listener is set only when t_2.h0 is true for options. Otherwise any earlier
        // listener is removed.
        if (t_2.h0(options)) {
            setOnClickListener(new PluginClickListener(this, options, formatter, consumer));
        } else {
            setOnClickListener(null);
            // setOnClickListener(null) still marks a view clickable, so setClickable(false) must
            // follow it.
            setClickable(false);
        }

        labelView.setText(label + "：");
        // The formatter is used directly here, so bind needs a non-null one, and its result must
        // be a CharSequence for the cast.
        valueView.setText((CharSequence) formatter.apply(value));

        this.formatter = formatter;
    }

    public void setValue(Object value) {
        this.value = value;
        if (formatter != null) {
            valueView.setText((CharSequence) formatter.apply(value));
        }
    }

    /**
     * Kotlin-side binding for whole-number options: the picked option arrives as an int.
     */
    public final void bindOptions(String label, Object value, List options, Mapper formatter, IntConsumer listener) {
        // The picked value is cast to Integer before unboxing, so a value of any other type throws
        // ClassCastException.
        bind(label, value, options, formatter, v -> listener.accept((Integer) v));
    }

}
