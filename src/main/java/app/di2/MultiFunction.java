/*
 * A single Function whose behaviour is fixed at construction by switchId. Each id casts the input
 * to one type and maps it to a property or a static lookup.
 */
package app.di2;

import android.net.ConnectivityManager;

import com.galnobex.GalnoBex;
import com.galnobex.mpsdk.api.io.transaction.WalletTransaction;

import schema.SchemaNode;
import app.wallet.ComponentProvider;

import java.util.function.Function;

// Each switchId selects one mapping
public final class MultiFunction implements Function {
    public final int switchId;

    public MultiFunction(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public Object apply(Object value) {
        // Ids 0 to 6 are matched explicitly. Every other id, negative ones included, reads a
        // SchemaNode's value, so non-SchemaNode input there throws ClassCastException.
        switch (switchId) {
            case 0:
                // Reading the field only forces GalnoBex's class initialization; value is returned
                // unchanged.
                GalnoBex instance = GalnoBex.instance;
                return (ConnectivityManager) value;
            case 1:
                return WalletTransaction.partyFromIndex((Integer) value);
            case 2:
                return ((ComponentProvider) value).getPaymentComponent();
            case 3:
                // For example, String.class yields "String".
                return ((Class) value).getSimpleName();
            case 4:
                return ((SchemaNode) value).getName();
            case 5:
                return ((SchemaNode) value).getType();
            case 6:
                // Unlike ids 4, 5 and 7, this uses a static helper instead of an instance getter.
                return SchemaNode.describe((SchemaNode) value);
            default:
                return ((SchemaNode) value).getValue();
        }
    }
}
