package com.selvatia.core.floats.auto.script;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.inputmethod.ScreenCallbackDispatcher;

import com.selvatia.core.R;
import com.selvatia.core.bean.fo.ScriptEditorFo;
import com.selvatia.core.bean.wo.Int2Wo;
import com.selvatia.core.floats.FloatManager;
import com.selvatia.core.floats.auto.ScriptHelper;
import com.selvatia.core.floats.base.BaseFrameLayout;

import app.prefs.DeviceInfo;

import kotlinx.coroutines.v_2;

import app.ui.click.ActionClickListener;
import app.ui.click.ClickDispatcher;

import okio.t_2;

import app.floatwindow.FloatFoProvider;

/**
 * Floating toolbar of the script editor. Each button's listener is told apart by the number it is
 * built with.
 */
public class ScriptEditorView extends BaseFrameLayout {
    public static final int DEFAULT_VALUE = 0x00;
    public ScriptEditorFo editorFo;

    public ImageView toggleView;
    public ImageView addView;
    public ImageView addSwipeView;
    public ImageView minusView;
    public ImageView saveView;

    public ScriptEditorView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_script_editor, this, true);
        toggleView = findViewById(R.id.iv_toggle);
        addView = findViewById(R.id.iv_add);
        addView.setOnClickListener(new ActionClickListener(0));

        addSwipeView = findViewById(R.id.iv_add_swipe);
        addSwipeView.setOnClickListener(new ActionClickListener(1));

        minusView = findViewById(R.id.iv_minus);
        minusView.setOnClickListener(new ActionClickListener(2));

        findViewById(R.id.iv_close).setOnClickListener(new ActionClickListener(3));

        saveView = findViewById(R.id.iv_save);
        saveView.setOnClickListener(new ActionClickListener(4));
        findViewById(R.id.iv_toggle).setOnClickListener(new ClickDispatcher(0,this));
    }


    @Override
    public final void setData(FloatFoProvider transmit) {
        // Data of any other type is ignored, leaving the previous editorFo in place.
        if (!(transmit instanceof ScriptEditorFo)) return;
        editorFo = (ScriptEditorFo) transmit;
        updateButtons(editorFo.count);
    }

    @Override
    public final void onOrientationChanged(boolean isPortrait) {
        // When t_2.H gives nothing for this window's tag, the window goes to x and y of 100 dp.
        Int2Wo position = t_2.H((String) getTag());
        if (position != null) {
            floatFo.x = position.a;
            floatFo.y = position.b;
        } else {
            floatFo.x = DeviceInfo.dpToPx(100);
            floatFo.y = DeviceInfo.dpToPx(100);
        }
        FloatManager.INSTANCE.updateLayoutOnUi((String) getTag(), floatFo);
    }


    /**
     * Reads editorFo, so setData must have run first. With no actions the toggle is dimmed to half
     * alpha with a grey icon, whatever isStart says. Otherwise it shows stop while running and
     * play when idle.
     */
    public final void updateButtons(int count) {
        if (count <= 0) {
            toggleView.setAlpha(0.5f);
            toggleView.setImageResource(R.drawable.ic_play_grey);
        } else {
            toggleView.setAlpha(1f);
            if (editorFo.isStart) {
                toggleView.setImageResource(R.drawable.ic_stop);
            } else {
                toggleView.setImageResource(R.drawable.ic_play);
            }
        }


        // The three edit buttons share one condition, the negation of canEdit; the save button
        // follows isExe.
        v_2.b0(addView, !editorFo.canEdit);
        v_2.b0(addSwipeView, !editorFo.canEdit);
        v_2.b0(minusView, !editorFo.canEdit);

        v_2.b0(saveView, editorFo.isExe);
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ScriptHelper holds only one count listener, so each attach replaces the one set before.
        ScriptHelper.INSTANCE.setListener(new ScreenCallbackDispatcher(3,this));
    }
}
