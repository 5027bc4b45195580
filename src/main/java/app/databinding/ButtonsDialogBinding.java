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

/**
 * Abstract binding for a dialog with a Lottie animation, a title, a message and two buttons. It
 * has no bindable variable, so text and clicks must be set on the views directly.
 */
public abstract class ButtonsDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    public static final int layoutId = 0;

    public ButtonsDialogBinding(Object _bindingComponent, View _root, Button firstButton, Button secondButton, LottieAnimationView animation, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.animation = animation;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public static ButtonsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_videos_result_lottie, parent, attachToParent);
    }
}
