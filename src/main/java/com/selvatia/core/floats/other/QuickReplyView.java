package com.selvatia.core.floats.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.FloatFo;
import com.selvatia.core.bean.fo.ReplyFo;

import java.io.Serializable;

import util.TaskRunner;

import runnable.ReplyBindRunnable;

import floatview.FloatView;
import floatview.FloatTouchListener;

import listener.CloseClickListener;
import listener.SendClickListener;

/**
 * Quick reply floating panel: shows a nickname and a message with an avatar, plus an input box
 * with send and close buttons.
 */
public class QuickReplyView extends FrameLayout implements FloatView {

    public final TextView nicknameView;
    public final TextView contentView;
    public final ImageView avatarView;

    public QuickReplyView(@NonNull Context context) {
        super(context);
        // The layout is attached to this view, so the findViewById calls below can find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_quick_replay, this, true);
        nicknameView = findViewById(R.id.tv_nickname);
        contentView = findViewById(R.id.tv_content);
        avatarView = findViewById(R.id.iv_avatar);
        ImageView close = findViewById(R.id.iv_close);
        ImageView send = findViewById(R.id.iv_send);
        EditText input = findViewById(R.id.et_input);
        send.setOnClickListener(new SendClickListener(this, send, input, 0));
        close.setOnClickListener(new CloseClickListener(this, 0));
        // Focus goes to the input as soon as the panel is built.
        input.requestFocus();
    }

    @Override
    public final void bindData(@Nullable Serializable fo) {
        // Null or non-ReplyFo data is ignored, and the view keeps whatever it showed before.
        if (fo == null) return;
        if (!(fo instanceof ReplyFo)) return;
        this.reply = (ReplyFo) fo;
        nicknameView.setText(this.reply.td);
        contentView.setText(this.reply.cd);

        // Any remaining binding runs through TaskRunner, after both text fields are set.
        TaskRunner.execute(new ReplyBindRunnable(4, this));
    }

    @Override
    public final void updateFloat(FloatFo fo) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        touchListener.onTouch(this, event);
        return true;
    }

    @Override
    public final boolean isTouchable() {
        return false;
    }

    public FloatTouchListener touchListener;

    @Override
    public void setVelveVioListener(FloatTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public ReplyFo reply;

}
