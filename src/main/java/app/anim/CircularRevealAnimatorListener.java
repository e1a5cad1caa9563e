/*
 * Ties a circular reveal widget's drawing cache to the life of an animation: the cache is built
 * when the animation starts and destroyed when it ends.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimatorListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;

    public CircularRevealAnimatorListener(CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealView.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        revealView.destroyCircularRevealCache();
    }
}
