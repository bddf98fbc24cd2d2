/*
 * Shows a quick-reply panel with a nickname, a message text, an avatar, an input box and send and
 * close icons, filled from a ReplyFo. Send clicks go to a DialogClickListener that receives this
 * view, the send icon and the input field. Close clicks go to a ClickDispatcher with code 5. The
 * avatar bitmap is produced in setData and handed to the view later through a posted runnable.
 */
package com.selvatia.core.floats.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.ReplyFo;
import com.selvatia.core.floats.base.BaseFrameLayout;

import io.github.doodle.enums.ClipType;

import kotlinx.coroutines.v_2;

import app.ui.click.ClickDispatcher;

import app.floatwindow.FloatFoProvider;

import app.click2.DialogClickListener;

public class QuickReplyDialog extends BaseFrameLayout {

    public static final int DEFAULT_FLAG = 0;


    public final TextView nicknameView, contentView;
    public final ImageView avatarView;
    /**
     * The last ReplyFo given to setData; it stays null until one arrives.
     */
    public ReplyFo replyFo;

    public QuickReplyDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_quick_replay, this, true);
        nicknameView = view.findViewById(R.id.tv_nickname);
        contentView = view.findViewById(R.id.tv_content);
        avatarView = view.findViewById(R.id.iv_avatar);

        ImageView closeView = view.findViewById(R.id.iv_close);
        ImageView sendView = view.findViewById(R.id.iv_send);
        EditText inputView = view.findViewById(R.id.et_input);

        sendView.setOnClickListener(new DialogClickListener(this, sendView, inputView, 0));
        closeView.setOnClickListener(new ClickDispatcher(5, this));
        // Focus is requested at construction so the input is the focused field when the panel
        // appears.
        inputView.requestFocus();
    }

    @Override
    public final void setData(FloatFoProvider data) {
        if (data instanceof ReplyFo) {
            replyFo = (ReplyFo) data;
            nicknameView.setText(replyFo.td);
            contentView.setText(replyFo.cd);
            // The avatar is requested at 200 by 200 with CENTER_CROP. A null or recycled result
            // posts nothing, so the avatar view keeps its old image.
            Bitmap bitmap = v_2.u(replyFo.bd, 200, 200, ClipType.CENTER_CROP, -1, true, true);
            if (bitmap != null && !bitmap.isRecycled()) {
                post(new androidx.core.content.res.TwoValueRunnable(14, this, bitmap));
            }
        }
    }
}
