/*
 * Keyframe list whose content is a PathKeyframesAnimation built over the same list reference.
 */
package keyframe;

import app.factory.PathKeyframesAnimation;
import app.factory.ShapeContent;

import java.util.ArrayList;

public final class PathKeyframes extends BaseKeyframes {
    public PathKeyframes(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final ShapeContent createContent() {
        return new PathKeyframesAnimation(keyframes);
    }
}
