/*
 * Combines two PathKeyframes tracks into one value whose content is a SplitDimensionPathContent
 * built from the animations of both tracks.
 */
package keyframe;

import app.factory.PathKeyframesAnimation;
import app.factory.ShapeContent;
import app.factory.SplitDimensionPathContent;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue {

    public final PathKeyframes first;

    public final PathKeyframes second;

    public SplitDimensionPathValue(PathKeyframes first, PathKeyframes second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final ShapeContent createContent() {
        // The casts hold because PathKeyframes.createContent always returns a
        // PathKeyframesAnimation.
        return new SplitDimensionPathContent((PathKeyframesAnimation) first.createContent(), (PathKeyframesAnimation) second.createContent());
    }

    @Override
    public final List getKeyframes() {
        // No single list exists here; each track's keyframes are reachable through first and
        // second.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return (first.isStatic()) && (second.isStatic());
    }
}
