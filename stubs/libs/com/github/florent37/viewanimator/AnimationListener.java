// Stand-in for ViewAnimator (com.github.florent37.viewanimator.AnimationListener), written from the app's
// callers (ui/ChatBackView, ui/ChatTestView).
package com.github.florent37.viewanimator;

public class AnimationListener {

    /** Called once when the animation has ended (or was cancelled). */
    public interface Stop {
        void onStop();
    }
}
