/*
 * Shows a color picker at the bottom of the screen with four gradient seek bars, a hex text field
 * and a preview swatch, and reports color changes to a callback. The alpha, red, green and blue
 * fields hold the components that updateColor packs into color. updateColor then hands the result
 * to the callback, recolors each bar's gradient and syncs the hex text and preview. setColor moves
 * all four bars to a given color and then refreshes through updateColor. The reset, preset, copy
 * and paste buttons, the seek bars, the text field and the cancel listener are each given this
 * dialog and/or the callback and initial color.
 */
package app.dialog;

import com.selvatia.one.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.bubble.ActionClickListener;
import app.callback.ResultConsumer;
import app.voice.ui.SoundItemClickListener;
import com.selvatia.widget.view.GradientSeekBar;
import selectapp.SearchTextWatcher;

public final class ColorPickerDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public final GradientSeekBar alphaBar;
    public final EditText hexEdit;
    public final GradientSeekBar redBar;
    public final GradientSeekBar greenBar;
    public final GradientSeekBar blueBar;
    public final View previewView;
    public final ResultConsumer colorCallback;
    /**
     * Each channel is 0 to 255 and color is the last value composed by updateColor.
     */
    public int alpha, red, green, blue, color;

    public ColorPickerDialog(
            Context context,
            int defaultColor,
            boolean history,
            ResultConsumer callback) {
        super(context, R.style.GlobalFullDialog);
        colorCallback = callback;
        setContentView(R.layout.dialog_color_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GlobalWindowAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            window.setDimAmount(0);
            View decorView = window.getDecorView();
            // Removing the decor view's padding lets the MATCH_PARENT width reach the screen
            // edges.
            decorView.setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        previewView = findViewById(R.id.color_preview);
        hexEdit = findViewById(R.id.color_input);
        alphaBar = findViewById(R.id.sbAlpha);
        redBar = findViewById(R.id.sbRed);
        greenBar = findViewById(R.id.sbGreen);
        blueBar = findViewById(R.id.sbBlue);
        GradientSeekBar.maxProgress = 255;
        GradientSeekBar.maxProgress = 255;
        GradientSeekBar.maxProgress = 255;
        GradientSeekBar.maxProgress = 255;
        // The channels are split out of defaultColor before the bars are set; for example
        // 0x80FF0000 gives alpha 128, red 255, green 0, blue 0.
        blue = Color.blue(defaultColor);
        red = Color.red(defaultColor);
        green = Color.green(defaultColor);
        alpha = Color.alpha(defaultColor);
        alphaBar.setProgress(alpha);
        redBar.setProgress(red);
        greenBar.setProgress(green);
        blueBar.setProgress(blue);
        // Draws the initial gradients, hex text and preview, and also passes the initial color to
        // the callback once.
        updateColor();
        // Listeners are attached only after the initial setProgress calls, so those calls happen
        // before any listener exists.
        alphaBar.setOnProgressListener(new GradientSeekListener(this, 0));
        redBar.setOnProgressListener(new GradientSeekListener(this, 1));
        blueBar.setOnProgressListener(new GradientSeekListener(this, 2));
        greenBar.setOnProgressListener(new GradientSeekListener(this, 3));
        // post runs the task later on the view's message queue, after this constructor has
        // returned.
        blueBar.post(new androidx.activity.RunnableDispatcher(22, this));
        hexEdit.addTextChangedListener(new SearchTextWatcher(1, this));
        findViewById(R.id.btn_color_reset).setOnClickListener(
                new DialogButtonListener(this, history, callback, 2));
        findViewById(R.id.btn_color_yellow).setOnClickListener(
                new DialogButtonListener(this, history, callback, 1));
        findViewById(R.id.btn_color_blue).setOnClickListener(
                new DialogButtonListener(this, history, callback, 0));
        findViewById(R.id.btn_color_copy).setOnClickListener(
                new SoundItemClickListener(this, callback, defaultColor));
        findViewById(R.id.btn_color_paste).setOnClickListener(
                new ActionClickListener(7, this, callback));
        // Cancelling, including the outside touch allowed above, goes to a listener given the
        // callback and the color the dialog opened with.
        setOnCancelListener(new DialogCancelListener(callback, defaultColor));
    }

    /**
     * Sets each bar to the matching channel of color, then refreshes the gradients, hex text and
     * preview.
     */
    public void setColor(int color) {
        alphaBar.setProgress(Color.alpha(color));
        redBar.setProgress(Color.red(color));
        greenBar.setProgress(Color.green(color));
        blueBar.setProgress(Color.blue(color));
        updateColor();
    }

    public void updateColor() {
        // Color.argb packs the channels into one int; for example (255, 0, 128, 255) gives
        // 0xFF0080FF.
        color = Color.argb(alpha, red, green, blue);
        if (colorCallback != null) {
            colorCallback.accept(color);
        }
        // Each bar's gradient runs from its channel at 0 to 255 with the other three held, so it
        // shows the range that moving that bar would produce.
        alphaBar.setGradientColors(
                Color.argb(0, red, green, blue), Color.argb(255, red, green, blue));
        redBar.setGradientColors(
                Color.argb(alpha, 0, green, blue), Color.argb(alpha, 255, green, blue));
        greenBar.setGradientColors(
                Color.argb(alpha, red, 0, blue), Color.argb(alpha, red, 255, blue));
        blueBar.setGradientColors(
                Color.argb(alpha, red, green, 0), Color.argb(alpha, red, green, 255));
        // %08X writes all eight hex digits including alpha, uppercase; opaque red, -65536 as an
        // int, becomes "FFFF0000".
        String hex = String.format("%08X", color);
        try {
            // Only rewrite the text when it differs, so typing is not disturbed
            if (!hexEdit.getText().toString().equalsIgnoreCase(hex)) {
                hexEdit.setText(hex);
            }
        } catch (Exception e) {
            // A failure here is only printed, so the preview below is still updated.
            e.printStackTrace();
        }
        previewView.setBackgroundColor(color);
    }
}
