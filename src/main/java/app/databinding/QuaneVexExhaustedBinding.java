/*
 * A ViewBinding holder whose constructor stores three child views and their root; callers read the
 * public fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_tap_suks_exhausted: the retry button, the turning loading image and the
 * message under it.
 */
public final class QuaneVexExhaustedBinding implements ViewBinding {

    /**
     * Private, so callers reach the root only through getRoot, which keeps the ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvMessage;

    public QuaneVexExhaustedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
            @NonNull ImageView ivLoading, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.ivLoading = ivLoading;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
