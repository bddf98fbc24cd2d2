/*
 * Produces a value for an animation frame: getValueAt copies its arguments into the reused
 * frameInfo object and passes it to getValue, which by default ignores it and returns the stored
 * value.
 */
package app.animation;

/**
 * Supplies the value of a keyframe; by default it returns the fixed value it holds.
 */
public class ValueCallback {
    /**
     * A single FrameInfo is reused for every call, so getValueAt overwrites each of its fields
     * every time it runs.
     */
    public final FrameInfo frameInfo = new FrameInfo();
    public Object value = null;

    public ValueCallback() {
    }

    public Object getValue(FrameInfo frameInfo) {
        return value;
    }

    public final Object getValueAt(
            float startFrame,
            float endFrame,
            Object startValue,
            Object endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }

    public ValueCallback(Object i) {
        value = i;
    }
}
