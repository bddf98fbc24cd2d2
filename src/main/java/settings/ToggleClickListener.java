package settings;

import android.view.View;

import com.selvatia.widget.view.CustomSwitch;

/**
 * Lets a whole settings row flip its switch (kind 0); the switch then reports the change to its
 * own listener.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final CustomSwitch customSwitch;
    public final int kind;

    public ToggleClickListener(CustomSwitch customSwitch, int kind) {
        this.customSwitch = customSwitch;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        customSwitch.toggle();
    }
}
