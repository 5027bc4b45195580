package app.databinding;

import android.view.View;

import com.galnobex.ui.customview.SecureButton;
import com.galnobex.ui.customview.SecureImageButton;
import com.galnobex.ui.payment.custom_view.pin.DotContainer;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the PIN keypad. It has ten digit buttons, the left action button (clear, or
 * "forgot PIN" as backspace), a fingerprint button and the PIN dot row. getRoot returns the view given as the first constructor argument.
 */
public final class KeypadBinding implements ViewBinding {
    public final SecureButton button0;
    public final SecureButton button1;
    public final SecureButton button2;
    public final SecureButton button3;
    public final SecureButton button4;
    public final SecureButton button5;
    public final SecureButton button6;
    public final SecureButton button7;
    public final SecureButton button8;
    public final SecureButton button9;
    public final SecureButton buttonBackspace;
    public final SecureButton buttonClear;
    public final SecureImageButton buttonFingerprint;
    public final DotContainer pinDots;
    public final View rootView;

    /**
     * Arguments are assigned by position: digits 0 to 9, then the left action button (buttonClear
     * and buttonBackspace), the dots and the fingerprint button.
     */
    public KeypadBinding(View view, SecureButton secureButton, SecureButton secureButton2, SecureButton secureButton3, SecureButton secureButton4, SecureButton secureButton5, SecureButton secureButton6, SecureButton secureButton7, SecureButton secureButton8, SecureButton secureButton9, SecureButton secureButton10, SecureButton secureButton11, DotContainer dotContainer, SecureImageButton secureImageButton) {
        this.rootView = view;
        this.button0 = secureButton;
        this.button1 = secureButton2;
        this.button2 = secureButton3;
        this.button3 = secureButton4;
        this.button4 = secureButton5;
        this.button5 = secureButton6;
        this.button6 = secureButton7;
        this.button7 = secureButton8;
        this.button8 = secureButton9;
        this.button9 = secureButton10;
        this.buttonClear = secureButton11;
        this.buttonBackspace = secureButton11;
        this.pinDots = dotContainer;
        this.buttonFingerprint = secureImageButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
