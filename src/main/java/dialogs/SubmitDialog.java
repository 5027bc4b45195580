package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.input.DatePickerCallback;

/**
 * Edits the text shown in a profile row: starts from the row's text, hands the entered text to the
 * callback on OK, and tells it when the dialog closes without a value.
 */
public class SubmitDialog {
    public final Context context;
    public final TextView source;
    public final DatePickerCallback callback;

    public SubmitDialog(Context context, TextView source, DatePickerCallback callback) {
        this.context = context;
        this.source = source;
        this.callback = callback;
    }

    protected int inputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
    }

    public void show() {
        final EditText input = new EditText(context);
        input.setInputType(inputType());
        input.setText(source.getText());
        input.setSelection(input.getText().length());
        final boolean[] submitted = {false};
        new AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                submitted[0] = true;
                callback.onValueSubmitted(input.getText().toString().trim());
            })
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener((DialogInterface dialog) -> {
                if (!submitted[0]) callback.onClose();
            })
            .show();
    }
}
