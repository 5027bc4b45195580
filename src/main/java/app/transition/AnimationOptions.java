/*
 * Static pass-throughs to the ActivityOptions factory methods for custom, scale-up and thumbnail
 * scale-up launch animations. Each returns the platform's options object without changes.
 */
package app.transition;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public final class AnimationOptions {
    /**
     * enterResId animates the incoming activity and exitResId the outgoing one.
     */
    public static ActivityOptions customAnimation(Context context, int enterResId, int exitResId) {
        return ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);
    }

    public static ActivityOptions scaleUpAnimation(View source, int startX, int startY, int width, int height) {
        return ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
    }

    /**
     * startX and startY are measured relative to source.
     */
    public static ActivityOptions thumbnailScaleUpAnimation(View source, Bitmap thumbnail, int startX, int startY) {
        return ActivityOptions.makeThumbnailScaleUpAnimation(source, thumbnail, startX, startY);
    }
}
