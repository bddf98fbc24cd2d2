/*
 * Contract for one timed change applied to a sprite at a given time.
 */
package animation;

import app.effect2.BitmapSprite;

public interface TransitionStep {
    void apply(BitmapSprite bitmapSprite, long time);
}
