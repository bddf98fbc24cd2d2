package okhttp3;

import android.os.SystemClock;

import com.selvatia.one.view.set.SetSwitch;
import com.selvatia.widget.view.CustomSwitch;

/**
 * Passes a SetSwitch's checked changes on to its listener. The change time is stamped, so a row
 * click within 500 ms of it does not toggle the switch back.
 */
public final class SwitchCheckedListener implements CustomSwitch.CheckedChangeListener {
    public final SetSwitch owner;

    public SwitchCheckedListener(SetSwitch owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        owner.timestamp = SystemClock.uptimeMillis();
        if (owner.listener != null) {
            owner.listener.accept(isChecked);
        }
    }
}
