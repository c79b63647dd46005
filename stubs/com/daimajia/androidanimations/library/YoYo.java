/* Stand-in for daimajia AndroidViewAnimations 2.x (com.daimajia.androidanimations.library), written from this app's callers. */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.view.View;

/** Plays a Techniques animation on a view: YoYo.with(technique).duration(ms).playOn(view). */
public class YoYo {

    private YoYo() {
    }

    public static AnimationComposer with(Techniques techniques) {
        return new AnimationComposer(techniques);
    }

    /**
     * Keeps only a duration; the library's composer also takes delay, repeat, interpolator and
     * listeners, and its playOn returns a YoYoString.
     */
    public static final class AnimationComposer {
        private final Techniques techniques;
        private long duration = 1000;

        private AnimationComposer(Techniques techniques) {
            this.techniques = techniques;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        /** A null view plays nothing. */
        public void playOn(View target) {
            if (target == null) {
                return;
            }
            Animator animator = techniques.animatorFor(target);
            animator.setDuration(duration);
            animator.start();
        }
    }
}
