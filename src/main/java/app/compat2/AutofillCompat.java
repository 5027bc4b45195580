/*
 * Marks a view important for autofill, since 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
 */
package app.compat2;

import android.view.View;

public final class AutofillCompat {
    public static void makeImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }
}
