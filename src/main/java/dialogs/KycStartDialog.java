/*
 * Differs from SubmitDialog only in the keyboard its edit field asks for.
 */
package dialogs;

import android.content.Context;
import android.text.InputType;
import android.widget.TextView;

import app.input.DatePickerCallback;

/** The profile's text edit dialog for an e-mail address. */
public class KycStartDialog extends SubmitDialog {
    public KycStartDialog(Context context, TextView source, DatePickerCallback callback) {
        super(context, source, callback);
    }

    @Override
    protected int inputType() {
        // A text class with the e-mail variation, where SubmitDialog defaults to the person-name
        // variation.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
