/*
 * A labelled seek bar that maps integer progress to a float value starting at min. bind sets the
 * range, text and formatter, positions the bar, shows the value without notifying anyone, and only
 * then stores the listener. updateValue turns progress into the value, passes it to the listener
 * when asked, and shows it either as a plain number or as the formatter's text. Row clicks and the
 * minus and plus buttons go to SeekBarClickListener instances, and bar changes go to a
 * SeekBarChangeWrapper.
 */
package com.selvatia.one.view.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvatia.one.R;

import app.widget.SeekBarChangeWrapper;

import app.callback.ActionCallback;
import app.callback.ActionTrigger;
import app.callback.Mapper;

import setting.SeekBarClickListener;
import java.util.function.IntConsumer;

public class SetSeekBar extends FrameLayout {
    public TextView titleView, descriptionView, valueView;
    public SeekBar seekBar;
    @Nullable
    public ActionCallback stopListener;
    /**
     * Receives the value as a Float. It is stored at the end of bind, after the bar has been
     * positioned.
     */
    public ActionTrigger listener;
    public Mapper formatter;
    /**
     * Float bounds. The bar counts 0..(max - min) in whole steps, and value = min + progress.
     */
    public float min, max;
    public static final int NONE = 0;

    public SetSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(getContext()).inflate(R.layout.view_set_seek_bar, this, true);
        titleView = findViewById(R.id.tv_sk_title);
        descriptionView = findViewById(R.id.tv_description);
        valueView = findViewById(R.id.tv_value);
        seekBar = findViewById(R.id.seekBar);
        LinearLayout layout = findViewById(R.id.ll_seek_bar);

        layout.setOnClickListener(new SeekBarClickListener(this, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeWrapper(this, 1));

        findViewById(R.id.btn_minus).setOnClickListener(new SeekBarClickListener(this, 1));
        findViewById(R.id.btn_plus).setOnClickListener(new SeekBarClickListener(this, 2));
    }

    public SetSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetSeekBar(Context context) {
        this(context, null);
    }


    public final void bind(
            Number current,
            String title,
            String description,
            Number min,
            Number max,
            Mapper formatter,
            ActionTrigger listener) {

        // Stored before setMax and setProgress, since both are computed from min.
        this.min = min.floatValue();
        this.max = max.floatValue();
        this.formatter = formatter;

        descriptionView.setText(description);

        setTitle(title);

        // Truncated to int, so bounds 0.5..10.5 give max 10 and fractional ranges still move in
        // steps of 1.
        seekBar.setMax((int) (this.max - this.min));

        // With min 100 and current 1500, progress is 1400. A current below min gives negative
        // progress, which the SeekBar clamps to 0.
        int progress = (int) (current.floatValue() - this.min);
        seekBar.setProgress(progress);
        // false: showing the bound value does not call any listener.
        updateValue(progress, false);

        this.listener = listener;
    }

    public final void bindDefault(
            Number current,
            String title,
            String description,
            ActionTrigger listener) {
        bind(current, title, description, 0F, 100F, null, listener);
    }

    /**
     * Kotlin-side binding: like bind, with the value passed on as a whole number.
     */
    public final void bindRange(
            Number current,
            String title,
            String description,
            Number min,
            Number max,
            Mapper formatter,
            IntConsumer listener) {
        // The Float from updateValue is truncated toward zero, so 12.7 reaches the IntConsumer as
        // 12.
        bind(current, title, description, min, max, formatter, v -> listener.accept((int) ((Float) v).floatValue()));
    }

    /**
     * Kotlin-side binding over the range 0..100, like bindDefault.
     */
    public final void bindValue(Number current, String title, String description, IntConsumer listener) {
        bindRange(current, title, description, 0F, 100F, null, listener);
    }

    public final void updateValue(int progress, boolean callListener) {
        // Progress 1400 with min 100 gives 1500.0.
        float r = min + (float) progress;

        if (callListener && listener != null) {
            listener.accept(r);
        }

        if (formatter != null) {
            String formattedText = (String) formatter.apply(r);
            // A formatter that returns exactly the float's string, such as "1500.0", counts as
            // unformatted: the number is shown by itself and the description stays visible. Any
            // other text replaces the number and hides the description.
            if (formattedText.equals(r + "")) {
                // 未格式化说明是纯数字
                String dataText = r == (int) r ? String.format("%.0f", r) : String.format("%.1f", r);
                // r has a fraction only when min does: min 0.5 at progress 3 prints 3.5, while min
                // 100 at progress 1400 prints 1500.
                valueView.setText(dataText);
                descriptionView.setVisibility(VISIBLE);
            } else {
                // 已经格式化说明不是纯数字
                valueView.setText(formattedText);
                descriptionView.setVisibility(GONE);
            }
        } else {
            // 未格式化说明是纯数字
            String dataText = r == (int) r ? String.format("%.0f", r) : String.format("%.1f", r);
            // Without a formatter, the description's visibility is left as it was.
            valueView.setText(dataText);
        }
    }

    /**
     * Only stores the callback; nothing in this class calls it.
     */
    public void setOnStop(@Nullable ActionCallback listener) {
        this.stopListener = listener;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void setTitle(String title) {
        titleView.setText(title + "：");
    }

    public final void setCurrentValue(float value) {
        // Same mapping as bind: value 1500 with min 100 moves the bar to 1400, any fraction is
        // truncated, and the listener is not notified.
        float differenceValue = value - min;
        seekBar.setProgress((int) differenceValue);
        updateValue((int) differenceValue, false);
    }
}
