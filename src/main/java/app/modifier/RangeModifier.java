package app.modifier;

import java.util.Random;

import app.effect2.BitmapSprite;

/**
 * A value drawn from [minValue, maxValue] and an angle in degrees drawn from [minAngle, maxAngle].
 * Kind 1: the value is the sprite's scale and the angle its starting rotation. Any other kind: the
 * value is an acceleration (px/ms²) pointing along the angle.
 */
public final class RangeModifier implements ParticleModifier {
    public final float minValue;
    public final float maxValue;
    public final float minAngle;
    public final float maxAngle;
    public final int kind;

    public RangeModifier(float minValue, float maxValue, float minAngle, float maxAngle, int kind) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        this.kind = kind;
    }

    @Override
    public void apply(BitmapSprite particle, Random random) {
        float value = minValue + random.nextFloat() * (maxValue - minValue);
        float angle = minAngle + random.nextFloat() * (maxAngle - minAngle);
        if (kind == 1) {
            particle.scale = value;
            particle.startRotation = angle;
            particle.rotation = angle;
        } else {
            double radians = Math.toRadians(angle);
            particle.accelerationX = (float) (value * Math.cos(radians));
            particle.accelerationY = (float) (value * Math.sin(radians));
        }
    }
}
