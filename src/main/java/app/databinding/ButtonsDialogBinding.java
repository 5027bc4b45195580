/*
 * Binding for a result layout with two buttons, a Lottie animation view and two text views. It
 * holds no variables and observes nothing, and inflate builds it from
 * fragment_kyc_videos_result_lottie.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ButtonsDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView tvPrimary;
    @NonNull
    public final TextView tvSecondary;
    public static final int layoutId = 0;

    /**
     * Arguments land in fields by position: firstButton and secondButton become primaryButton and
     * secondaryButton, animation becomes animationView, and titleText and messageText become
     * tvPrimary and tvSecondary, so swapping two arguments swaps the views.
     */
    public ButtonsDialogBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, LottieAnimationView animation, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = firstButton;
        this.secondaryButton = secondButton;
        this.animationView = animation;
        this.tvPrimary = titleText;
        this.tvSecondary = messageText;
    }

    public static ButtonsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_videos_result_lottie, parent, attachToParent);
    }
}
