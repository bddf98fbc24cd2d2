/*
 * Keyframe list tagged with an integer type that picks which ShapeContent class createContent
 * builds. A second constructor fixes the type at 1 and normalizes gradient keyframes. It rewrites
 * the caller's list in place, so that each keyframe's start and end ColorStops share one position
 * array whenever their lengths differ.
 */
package keyframe;

import app.animation.Keyframe;
import app.factory.MaskContent;
import app.factory.PathContent;
import app.factory.RepeaterContent;
import app.factory.ShapeContent;
import app.factory.ShapeGroupContent;
import app.factory.ShapeTrimContent;

import model.ColorStops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ValueKeyframes extends BaseKeyframes {
    /**
     * Selector for createContent: 0 gives a path; 1, 3 and 4 give ShapeTrimContent with first
     * argument 0, 1 and 2; 2 gives a repeater; 5 gives a group; any other value gives a mask.
     */
    public final int type;

    public ValueKeyframes(int type, List keyframes) {
        super(keyframes);
        this.type = type;
    }

    @Override
    public final ShapeContent createContent() {
        int i = type;
        List list = keyframes;
        switch (i) {
            case 0:
                return new PathContent(list);
            case 1:
                return new ShapeTrimContent(0, list);
            case 2:
                return new RepeaterContent(list);
            case 3:
                return new ShapeTrimContent(1, list);
            case 4:
                return new ShapeTrimContent(2, list);
            case 5:
                return new ShapeGroupContent(list);
            default:
                return new MaskContent(list);
        }
    }

    public ValueKeyframes(ArrayList arrayList) {
        super(arrayList);
        type = 1;
        // Every element must be a Keyframe whose start and end values are ColorStops or null, or
        // the casts throw ClassCastException.
        for (int i = 0; i < arrayList.size(); i++) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);

            final ColorStops cs1 = (ColorStops) keyframe.startValue;
            final ColorStops cs2 = (ColorStops) keyframe.endValue;

            if (cs1 != null && cs2 != null) {
                float[] positions1 = cs1.positions;
                float[] positions2 = cs2.positions;
                // Equal lengths are left untouched even if the position values differ; only a
                // length mismatch triggers the merge.
                if (positions1.length != positions2.length) {
                    // Merge both position arrays into one sorted array without duplicates
                    int total = positions1.length + positions2.length;
                    float[] merged = new float[total];
                    System.arraycopy(positions1, 0, merged, 0, positions1.length);
                    System.arraycopy(positions2, 0, merged, positions1.length, positions2.length);
                    Arrays.sort(merged);
                    // NaN compares unequal to everything, so the first sorted value is always kept
                    // and equal neighbours then collapse. For example, [0, 0.5, 1] and [0, 1] sort
                    // to [0, 0, 0.5, 1, 1] and compact to [0, 0.5, 1].
                    float last = Float.NaN;
                    int count = 0;
                    for (int j = 0; j < total; j++) {
                        float value = merged[j];
                        if (value != last) {
                            merged[count] = value;
                            count++;
                            last = merged[j];
                        }
                    }
                    float[] positions = Arrays.copyOfRange(merged, 0, count);
                    ColorStops start = cs1.withPositions(positions);
                    ColorStops end = cs2.withPositions(positions);
                    keyframe = new Keyframe(keyframe.composition, start, end, keyframe.interpolator,
                            keyframe.startFrame, keyframe.endFrame);
                }
            }

            // This list is the one held by BaseKeyframes, so getKeyframes later returns the
            // rewritten keyframes.
            arrayList.set(i, keyframe);
        }
    }
}
