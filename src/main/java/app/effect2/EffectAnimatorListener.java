/*
 * Animator listener with two roles chosen by constructor. For a ParticleState, cancel and end both
 * remove the particle view from its container, null the reference, request a redraw and clear
 * pending. For a CustomSwitch, animating is set true at start and false at end; Animator also
 * calls onAnimationEnd after a cancel, so the flag is reset then too.
 */
package app.effect2;

import android.animation.Animator;
import android.view.ViewGroup;

import com.selvatia.core.part.particle.ParticleField;
import com.selvatia.widget.view.CustomSwitch;

public final class EffectAnimatorListener implements Animator.AnimatorListener {

    // 0: particle effect teardown, 1: switch animation state
    public final int kind;
    /**
     * ParticleState for kind 0, CustomSwitch for kind 1; each cast relies on this pairing.
     */
    public final Object target;

    public EffectAnimatorListener(ParticleState state) {
        this.kind = 0;
        this.target = state;
    }

    public EffectAnimatorListener(CustomSwitch switchView) {
        this.kind = 1;
        this.target = switchView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0: {
                ParticleState state = (ParticleState) this.target;
                ParticleField particleField = state.particleField;
                ViewGroup container = state.container;
                container.removeView(particleField);
                state.particleField = null;
                // postInvalidate schedules the redraw and can be called off the UI thread.
                container.postInvalidate();
                // Queued entries are dropped along with the field.
                state.pending.clear();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ParticleState state = (ParticleState) target;
                ParticleField particleField = state.particleField;
                ViewGroup container = state.container;
                container.removeView(particleField);
                state.particleField = null;
                container.postInvalidate();
                state.pending.clear();
                return;
            }
            default: {
                CustomSwitch customSwitch = (CustomSwitch) target;
                customSwitch.animating = false;
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            // Particle teardown needs no work at start.
            case 0:
                return;
            default:
                ((CustomSwitch) this.target).animating = true;
                return;
        }
    }
}
