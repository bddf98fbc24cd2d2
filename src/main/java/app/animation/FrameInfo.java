package app.animation;

/**
 * Where an animation stands within one keyframe, handed to ValueCallback.getValue.
 */
public class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
}
