/*
 * A compound control with title, value and unit texts, a seek bar and minus/plus buttons, all
 * inflated from one layout. Seek bar progress is an integer offset from minValue, so the shown
 * value is progress + minValue. refreshValue turns a progress into displayed text and, for changes
 * made by the user, reports the value to changeListener. configure sets the range, labels, initial
 * value and listener in one call.
 */
package com.selvatia.core.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.widget.SeekBarStepListener;
import app.widget.SeekBarChangeWrapper;

import app.callback.ResultConsumer;
import app.callback.Mapper;
import app.callback.ActionCallback;

import com.selvatia.core.R;

public class SeekBarSetView extends FrameLayout {

    public SeekBar seekBar;
    public TextView valueView;
    public TextView unitView;
    public TextView titleView;

    /**
     * The value at progress 0, added back to the progress by refreshValue.
     */
    public float minValue;

    public ResultConsumer changeListener;
    public Mapper formatter;
    public ActionCallback stopListener;

    public SeekBarSetView(Context context) {
        this(context, null);
    }

    public SeekBarSetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.view_set_seek, this, true);

        this.titleView = findViewById(R.id.tv_sk_title);
        this.unitView = findViewById(R.id.tv_sk_unit);
        this.valueView = findViewById(R.id.tv_sk_value);
        this.seekBar = findViewById(R.id.sk_sk_value);

        seekBar.setOnSeekBarChangeListener(new SeekBarChangeWrapper(this, 0));

        findViewById(R.id.tv_minus).setOnClickListener(new SeekBarStepListener(this, 0));
        findViewById(R.id.tv_plus).setOnClickListener(new SeekBarStepListener(this, 1));

    }

    /**
     * With minValue 10, progress 5 gives 15.0, shown as "15"; with minValue 0.5, progress 2 gives
     * 2.5, shown as "2.5". If the formatter returns exactly the value's Float string, it is
     * treated as adding nothing, so the default number and the unit label are used. Otherwise its
     * text replaces both.
     */
    public final void refreshValue(int progress, boolean fromUser) {
        float value = progress + minValue;
        if (fromUser && changeListener != null) {
            changeListener.accept(value);
        }
        if (formatter != null) {
            String text = (String) formatter.apply(value);
            if (text.equals(value + "")) {
                if (value == (int) value) {
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    valueView.setText(String.format("%.0f", value));
                } else {
                    valueView.setText(String.format("%.1f", value));
                }
                unitView.setVisibility(VISIBLE);
            } else {
                valueView.setText(text);
                unitView.setVisibility(GONE);
            }
        } else {
            if (value == (int) value) {
                valueView.setText(String.format("%.0f", value));
            } else {
                valueView.setText(String.format("%.1f", value));
            }
            unitView.setVisibility(VISIBLE);
        }
    }

    public void setOnStop(ActionCallback onStop) {
        this.stopListener = onStop;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void setTitle(String title) {
        // A full-width colon is appended to the title.
        this.titleView.setText(title + "：");
    }

    public static final int DEFAULT_OFFSET = 0;

    public final void configure(float value, String title, String unit, float min, float max, ResultConsumer onChanged) {
        this.minValue = min;
        // Clears any earlier formatter, so the text shown after configure is the plain number.
        this.formatter = null;

        this.unitView.setText(unit);
        this.titleView.setText(title + "：");

        // The seek bar counts whole steps, so min 10 and max 50 give 40 steps of 1.
        this.seekBar.setMax((int) (max - min));

        // The cast truncates: a value of 12.7 with min 10 gives progress 2, displayed as 12.
        int progress = (int) (value - min);
        this.seekBar.setProgress(progress);

        refreshValue(progress, false);

        // Assigned after the initial refresh, so setting up the control does not report a change.
        this.changeListener = onChanged;
    }

}
