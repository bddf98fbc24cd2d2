/*
 * Settings row that shows a label, a coloured dot and a text for one colour value. The constructor
 * inflates the layout and sends row clicks to a DispatchClickListener. bind fills the three child
 * views and keeps the colour and callback in public fields. setTip swaps the row between that
 * colour display and a plain tip text, and uses the title saved by bind to switch back.
 */
package com.selvatia.one.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback.ResultConsumer;

import com.selvatia.one.R;
import com.selvatia.one.ui.plugin.action.config.DispatchClickListener;
import com.selvatia.one.view.PointView;

import okio.t_2;
import java.util.function.IntConsumer;

public class SetSingleColor extends FrameLayout {

    public TextView nameView;
    public PointView colorPoint;
    public TextView valueView;


    public int color;
    public ResultConsumer listener;
    public String defaultTitle;

    /**
     * True while the row shows the colour display rather than a tip; setTip keeps it in step with
     * the visibility of the dot and the value text.
     */
    public boolean isDefaultTip = true;


    public SetSingleColor(Context context) {
        this(context, null);
    }


    public SetSingleColor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetSingleColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.view_option_single_color, this, true);
        nameView = findViewById(R.id.txt_name);
        valueView = findViewById(R.id.txt_value);
        colorPoint =   findViewById(R.id.point_selected);
        setOnClickListener(new DispatchClickListener(25,this));
    }


    /**
     * 绑定数据
     */
    public final void bind(int color, String name, ResultConsumer listener) {
        // When t_2.g0(name) is true, the label becomes the name plus a full-width colon. Otherwise
        // the label text already in the layout is kept and saved, so setTip(null) can later
        // restore whichever title is showing.
        if (t_2.g0(name)) {
            nameView.setText(name + "：");
            this.defaultTitle = name + "：";
        } else {
            this.defaultTitle =  nameView.getText().toString();
        }

        this.color = color;
        colorPoint.setColor(color);
        valueView.setText(t_2.E(color));
        // Only stored here; nothing in this class invokes it.
        this.listener = listener;
    }

    /**
     * Kotlin-side binding: the picked colour arrives as an int.
     */
    public final void bindSingleColor(int color, String name, IntConsumer listener) {
        // Adapts the int callback to ResultConsumer by unboxing: a delivered value that is not an
        // Integer fails the cast, and a null one fails the unboxing.
        bind(color, name, v -> listener.accept((Integer) v));
    }


    /**
     * 设置提示文字，若为空 则显示默认样式
     */
    public void setTip(String tip) {
        // A null tip restores defaultTitle, which stays null until bind has run.
        if (tip == null) {
            nameView.setText(defaultTitle);
            isDefaultTip = true;
            colorPoint.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.VISIBLE);
        } else {
            nameView.setText(tip);
            isDefaultTip = false;
            colorPoint.setVisibility(View.GONE);
            valueView.setVisibility(View.GONE);
            nameView.setText(tip);
        }

    }


}
