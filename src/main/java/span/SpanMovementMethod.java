package span;

import android.text.method.LinkMovementMethod;

/**
 * Link handling shared by every WaveLineView: taps on clickable parts run their actions.
 */
public class SpanMovementMethod extends LinkMovementMethod {
    public static SpanMovementMethod instance;
}
