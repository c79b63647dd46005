/* Stand-in for daimajia AndroidViewAnimations 2.x (com.daimajia.androidanimations.library), written from this app's callers. */
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

/** The animations YoYo can play. */
public enum Techniques {
    /** Rises in from below its place, fading in, and bounces as it lands. */
    BounceInUp {
        @Override
        Animator animatorFor(View target) {
            float from = target.getHeight() > 0 ? target.getHeight()
                    : target.getResources().getDisplayMetrics().heightPixels / 3f;
            ObjectAnimator rise = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, from, 0f);
            rise.setInterpolator(new BounceInterpolator());
            ObjectAnimator fade = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(rise, fade);
            return set;
        }
    };

    /**
     * The library's enum has many more constants, each tied to an animator class; this stub builds
     * only BounceInUp, inline.
     */
    abstract Animator animatorFor(View target);
}
