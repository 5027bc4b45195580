/*
 * Function0 that returns a database-upgrade log message picked by its construction index. Indexes
 * 0 to 2 read PaymentLibrary.$r8$clinit and return fixed strings, index 3 delegates to
 * DatePickerFragment.p1(), and any other index returns a fixed push-navigation message instead of
 * delegating.
 */
package app.moengage.core;

import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import kotlin.jvm.functions.Function0;

public final class DatabaseUpgradeLogSupplier implements Function0 {
    public final int index;

    public DatabaseUpgradeLogSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Reading the field triggers the class initialization.
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper onUpgrade() Database Upgrade.";
            }
            case 1: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 16";
            }
            case 2: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper portInAppV2ToV3() : InAppV3 table does not exist. Cannot migrate data";
            }
            // Unlike the sibling suppliers, the delegated call sits at index 3 and the default
            // holds a constant string.
            case 3:
                return DatePickerFragment.p1();
            default:
                return "PushBase_6.6.0_NavigationAction writeToParcel()";
        }
    }
}
