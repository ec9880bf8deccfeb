// Stand-in for ViewAnimator (com.github.florent37.viewanimator.AnimationBuilder), written from the app's
// callers (ui/ChatBackView, ui/ChatTestView): collects property animations for the given views.
// translationX values are pixels.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    public AnimationBuilder translationX(float... x) {
        return property("translationX", x);
    }

    public AnimationBuilder alpha(float... alpha) {
        return property("alpha", alpha);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.onStop(stopListener);
        return this;
    }

    public ViewAnimator start() {
        viewAnimator.start();
        return viewAnimator;
    }

    List<Animator> createAnimators() {
        return animators;
    }

    private AnimationBuilder property(String propertyName, float... values) {
        for (View view : views) {
            if (view != null) {
                animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
            }
        }
        return this;
    }
}
