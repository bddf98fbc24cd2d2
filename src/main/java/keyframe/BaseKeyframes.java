/*
 * Shared base for keyframe-list values: it keeps the list by reference and answers the
 * AnimatableValue queries from it, leaving createContent to subclasses.
 */
package keyframe;

import app.animation.Keyframe;

import java.util.Arrays;
import java.util.List;

public abstract class BaseKeyframes implements AnimatableValue {
    public final List keyframes;

    public BaseKeyframes(List list) {
        this.keyframes = list;
    }

    @Override
    public final List getKeyframes() {
        return keyframes;
    }

    @Override
    public final boolean isStatic() {
        // An empty list counts as static, as does a single keyframe that reports itself static;
        // with two or more keyframes this always returns false.
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
