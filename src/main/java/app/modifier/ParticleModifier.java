package app.modifier;

import java.util.Random;

import app.effect2.BitmapSprite;

/**
 * Sets a sprite's starting values before the burst, each drawn from its range.
 */
public interface ParticleModifier {
    void apply(BitmapSprite particle, Random random);
}
