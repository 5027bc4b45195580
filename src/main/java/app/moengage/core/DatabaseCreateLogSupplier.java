/*
 * Kotlin Function0 that yields a database-helper log message chosen by the constructor's index,
 * computed only when invoke is called. Indexes 0 to 3 each read PaymentLibrary.$r8$clinit and
 * return a fixed string; every other index returns TimePickerFragment.K1().
 */
package app.moengage.core;

import com.moengage.pushbase.internal.fragments.TimePickerFragment;
import kotlin.jvm.functions.Function0;

public final class DatabaseCreateLogSupplier implements Function0 {
    public final int index;

    public DatabaseCreateLogSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Example: new DatabaseCreateLogSupplier(2).invoke() returns the "Upgrading to version 19"
        // message, while index 4 or -1 falls to default.
        switch (this.index) {
            case 0: {
                // Reading the field triggers the class initialization.
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper onCreate() Database Created";
            }
            case 1: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper failed to add columns to MESSAGES";
            }
            case 2: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 19";
            }
            case 3: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper portInAppV2ToV3() ";
            }
            default:
                return TimePickerFragment.K1();
        }
    }
}
