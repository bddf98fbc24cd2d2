/*
 * Contract for animatable values: build shape content, expose keyframes, report whether static.
 */
package keyframe;

import app.factory.ShapeContent;

import java.util.List;

public interface AnimatableValue {

    ShapeContent createContent();

    List getKeyframes();

    boolean isStatic();
}
