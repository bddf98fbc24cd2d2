/*
 * A frame that inflates an error layout and shows a message in it. setError fills the text and
 * makes the frame visible, while clearError empties the text and hides the frame. setError falls
 * back to clearError when t_2.i0 is true for the message.
 */
package com.selvatia.one.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvatia.one.R;

import kotlinx.coroutines.v_2;

import okio.t_2;

public class RuleErrorView extends FrameLayout {

    public TextView messageView;

    public RuleErrorView(Context context) {
        this(context, null);
    }

    public RuleErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // attachToRoot is true, so the layout's views become children of this frame and tv_message
        // can be found right after.
        LayoutInflater.from(getContext()).inflate(R.layout.include_error, this, true);

        messageView = findViewById(R.id.tv_message);
    }

    public final void clearError() {
        messageView.setText("");
        // GONE means the empty frame takes no space in its parent.
        setVisibility(GONE);
    }

    public void setError(String message) {
        // When t_2.i0 is true for message, the call acts like clearError and returns before
        // anything is shown.
        if (t_2.i0(message)) {
            clearError();
            return;
        }
        setVisibility(VISIBLE);
        messageView.setText(message);
        v_2.z0(this);
    }
}
