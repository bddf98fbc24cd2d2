package app.modifier;

import java.util.Random;

import app.effect2.BitmapSprite;

/**
 * A value drawn from [minValue, maxValue]. Kind 0: the sprite's rotation speed in degrees per
 * second. Any other kind: its speed in px/ms, in a direction drawn from the full circle.
 */
public final class FloatRangeModifier implements ParticleModifier {
    public final float minValue;
    public final float maxValue;
    public final int kind;

    public FloatRangeModifier(float minValue, float maxValue, int kind) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.kind = kind;
    }

    @Override
    public void apply(BitmapSprite particle, Random random) {
        float value = minValue + random.nextFloat() * (maxValue - minValue);
        if (kind == 0) {
            particle.angularVelocity = value;
        } else {
            double radians = Math.toRadians(random.nextInt(360));
            particle.velocityX = (float) (value * Math.cos(radians));
            particle.velocityY = (float) (value * Math.sin(radians));
        }
    }
}
