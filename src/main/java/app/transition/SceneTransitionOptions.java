/*
 * Static pass-throughs to ActivityOptions for shared-element scene transitions, with one view or
 * several view-name pairs, and for launching a task behind the current one.
 */
package app.transition;

import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Pair;
import android.view.View;

public final class SceneTransitionOptions {
    /**
     * sharedElementName is the transition name the launched activity uses to match this view.
     */
    public static ActivityOptions sceneTransition(Activity activity, View sharedElement, String sharedElementName) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName);
    }
    
    @SafeVarargs
    public static ActivityOptions sceneTransitionPairs(Activity activity, Pair<View, String>... sharedElements) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, sharedElements);
    }
    
    public static ActivityOptions taskLaunchBehind() {
        return ActivityOptions.makeTaskLaunchBehind();
    }
}
