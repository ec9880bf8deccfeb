// Stand-in for ViewAnimator (com.github.florent37.viewanimator.ViewAnimator), written from the app's callers
// (ui/ChatBackView, ui/ChatTestView): animate(views).translationX(..).alpha(..).duration(..).onStop(..).start()
// runs the collected property animations together and calls the Stop listener when they end.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private static final long DEFAULT_DURATION = 300;

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;

    public static AnimationBuilder animate(View... views) {
        ViewAnimator viewAnimator = new ViewAnimator();
        AnimationBuilder builder = new AnimationBuilder(viewAnimator, views);
        viewAnimator.builders.add(builder);
        return builder;
    }

    void duration(long duration) {
        this.duration = duration;
    }

    void onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
    }

    void start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.createAnimators());
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean stopped;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped) {
                    stopped = true;
                    if (stopListener != null) {
                        stopListener.onStop();
                    }
                }
            }
        });
        animatorSet.start();
    }
}
