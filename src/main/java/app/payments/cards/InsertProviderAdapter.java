/*
 * Writes one SupportedPushProvisionProviderEntity into supported_push_provision_providers with
 * INSERT OR REPLACE, so a clashing row is replaced. e() fills cardToken at position 1 and
 * pushProvisionProvider at position 2.
 */
package app.payments.cards;

import s5.e_2;
import s5.o_2;
import x5.f_2;

public final class InsertProviderAdapter extends e_2 {
    public InsertProviderAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `supported_push_provision_providers` (`cardToken`,`pushProvisionProvider`) VALUES (?,?)";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        // Any object that is not this entity type fails the cast with ClassCastException.
        SupportedPushProvisionProviderEntity supportedPushProvisionProviderEntity = (SupportedPushProvisionProviderEntity) obj;
        String str = supportedPushProvisionProviderEntity.cardToken;
        if (str == null) {
            supportSQLiteStatement.T0(1);
        } else {
            supportSQLiteStatement.r0(1, str);
        }
        String str2 = supportedPushProvisionProviderEntity.pushProvisionProvider;
        if (str2 == null) {
            supportSQLiteStatement.T0(2);
        } else {
            supportSQLiteStatement.r0(2, str2);
        }
    }
}
