/*
 * Abstract binding with five buttons, a Lottie animation and two texts, plus a
 * VerificationViewModel variable in user that is set through the abstract setUser.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.kyc.ui.VerificationViewModel;

public abstract class VerificationViewBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The 17 sizes the base's observed-field slots. The views are stored in parameter order, so a
     * subclass must pass them in the same order as the fields.
     */
    public VerificationViewBinding(Object viewBinding, View rootView, Button firstButton2, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, LottieAnimationView animationView2, TextView titleText2, TextView subtitleText2) {
        super(viewBinding, rootView, 17);
        this.firstButton = firstButton2;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.animationView = animationView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
    }

    public VerificationViewModel user;

    public abstract void setUser(VerificationViewModel user);
}
