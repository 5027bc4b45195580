/*
 * Lazy log-message supplier: the index fixed at construction picks which constant string invoke
 * returns, so no text is produced until a logger calls invoke. Indexes 0 to 3 return fixed
 * database-helper or utility messages; any other index, negative ones included, delegates to
 * LaterDialogFragment.p1().
 */
package app.moengage.core;

import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

import kotlin.jvm.functions.Function0;
import util.BundleUtils;

public final class DatabaseColumnLogSupplier implements Function0 {
    public final int index;

    public DatabaseColumnLogSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Reading the field triggers the class initialization.
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper: failed to add column INAPPS";
            }
            case 1: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelperonUpgrade() Upgrading to version 18";
            }
            case 2: {
                int clinit = PaymentLibrary.$r8$clinit;
                return "Core_MoEDatabaseHelper portInAppV2ToV3() : Could generate in-appv3 payload. Will not migrate the campaign.";
            }
            case 3: {
                // Reading the static array forces BundleUtils to initialize before the message is
                // returned; the local itself is not used.
                char[] hexDigits = BundleUtils.HEX_DIGITS;
                return "Core_MoEUtilsgetSha1ForString()";
            }
            default:
                return LaterDialogFragment.p1();
        }
    }
}
