/*
 * Deferred log-text supplier keyed by the index given at construction: invoke switches on it and
 * returns one of four fixed strings, about data migration, the upgrade to version 17 or a utility
 * method, and delegates any other index to LaterDialogFragment.C1().
 */
package app.moengage.core;

import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

import kotlin.jvm.functions.Function0;
import util.BundleUtils;

public final class DatabaseMigrationLogSupplier implements Function0 {
    public final int index;

    public DatabaseMigrationLogSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Reading the field triggers the class initialization.
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelperfailed to port data. FROM V2.";
            }
            case 1: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 17";
            }
            case 2: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper portInAppV2ToV3(): InAppV2 table does not exist. Cannot migrate data";
            }
            case 3: {
                // Touching BundleUtils.HEX_DIGITS makes BundleUtils initialize; the value itself
                // is ignored.
                char[] hexDigits = BundleUtils.HEX_DIGITS;
                return "Core_MoEUtils getNetworkType()";
            }
            default:
                return LaterDialogFragment.C1();
        }
    }
}
