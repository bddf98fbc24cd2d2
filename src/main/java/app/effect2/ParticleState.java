/*
 * Shared state for one particle effect: the container it is drawn into, a particle count and
 * lifetime, one Random, four lists, a spawn rectangle and a scale starting at 1.
 * EffectAnimatorListener uses container, particleField and pending to tear the effect down.
 */
package app.effect2;

import android.view.ViewGroup;

import com.selvatia.core.floats.effcts.LoveEffectView;
import com.selvatia.core.part.particle.ParticleField;

import java.util.ArrayList;
import java.util.Random;

public final class ParticleState {
    public final ViewGroup container;
    public final int count;
    public final long lifetime;
    public final Random random;
    public final ArrayList particles;
    public final ArrayList trails;
    public final ArrayList pending;
    public final ArrayList items;
    public int spawnX;
    public int spawnY;
    public int spawnWidth;
    public int spawnHeight;
    public float scale;
    /**
     * Null until set, and again after teardown.
     */
    public ParticleField particleField;

    public ParticleState(LoveEffectView container, int count, long lifetime) {
        this.scale = 1.0F;
        this.container = container;
        this.count = count;
        this.lifetime = lifetime;
        this.random = new Random();
        this.particles = new ArrayList();
        this.trails = new ArrayList();
        this.pending = new ArrayList();
        this.items = new ArrayList();
    }
}
