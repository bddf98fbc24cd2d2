/*
 * Groups an optional AnimatableValue with eight keyframe tracks and a ShapeDataSource into one
 * ContentModel, and each track keeps the ValueKeyframes or PathKeyframes type it is declared with.
 * These references are final and set once by the full constructor. The no-argument form leaves
 * every one of them null, so readers must check for null before use.
 */
package keyframe;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import composition.Composition;
import content.Content;
import content.ShapeDataSource;
import model.ContentModel;

public final class AnimatableShapeProperties implements ContentModel {
    public final AnimatableValue value;

    public final ValueKeyframes inKeyframes;
    public final PathKeyframes outKeyframes;
    public final ValueKeyframes rotationKeyframes;
    public final PathKeyframes opacityKeyframes;
    public final PathKeyframes scaleKeyframes;

    public final PathKeyframes positionKeyframes;

    public final PathKeyframes trimKeyframes;

    public final ShapeDataSource store;
    /**
     * The only mutable field; it starts false and no code in this class changes it.
     */
    public boolean started = false;

    /**
     * Delegates with nine nulls, in the same order as the full constructor's parameters.
     */
    public AnimatableShapeProperties() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableShapeProperties(ShapeDataSource store, AnimatableValue value, ValueKeyframes inKeyframes, PathKeyframes outKeyframes, ValueKeyframes rotationKeyframes, PathKeyframes opacityKeyframes, PathKeyframes scaleKeyframes, PathKeyframes positionKeyframes, PathKeyframes trimKeyframes) {
        this.store = store;
        this.value = value;
        this.inKeyframes = inKeyframes;
        this.outKeyframes = outKeyframes;
        this.rotationKeyframes = rotationKeyframes;
        this.opacityKeyframes = opacityKeyframes;
        this.scaleKeyframes = scaleKeyframes;
        this.positionKeyframes = positionKeyframes;
        this.trimKeyframes = trimKeyframes;
    }


    @Override
    public final Content createContentModel(LottieDrawable drawable, BaseLayer layer, Composition composition) {
        return null;
    }

}
