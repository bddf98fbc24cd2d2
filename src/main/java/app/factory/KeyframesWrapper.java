package app.factory;

import app.animation.Keyframe;

/**
 * The keyframes of one animated property, asked for the keyframe at a progress.
 */
public interface KeyframesWrapper<T> {
    boolean isEmpty();

    boolean isCached(float progress);

    float getDefaultScale();

    Keyframe getSource();

    boolean isInRange(float currentProgress);

    float getOffset();
}
