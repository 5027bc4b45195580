/*
 * Insert adapter for provider-field rows. c() supplies the INSERT OR REPLACE text, and e() maps
 * one UtilityBillProviderFieldsEntity onto its four placeholders in column order.
 */
package app.velrenix;

import s5.e_2;
import s5.o_2;

import x5.f_2;

public final class ProviderFieldInsertAdapter extends e_2 {
    public ProviderFieldInsertAdapter(o_2 __db) {
        super(__db);
    }

    @Override
    public final String c() {
        // nullif(?, 0) stores NULL when the bound id is 0 and the id itself otherwise: id 0 gives
        // NULL, id 7 gives 7. OR REPLACE makes a conflicting row give way to the new one.
        String _query = "INSERT OR REPLACE INTO `utility_bill_provider_fields` (`id`,`subscriptionId`,`name`,`value`) VALUES (nullif(?, 0),?,?,?)";
        return _query;
    }

    @Override
    public final void e(f_2 statement, Object o) {
        // Throws ClassCastException if handed anything other than a provider-field entity.
        UtilityBillProviderFieldsEntity entity = (UtilityBillProviderFieldsEntity) o;
        // Indexes 1 to 4 follow the column list id, subscriptionId, name, value. The id is passed
        // without a null branch, while the three string fields choose between T0 and r0.
        statement.D0(1, entity.id);
        if (entity.subscriptionId == null) {
            statement.T0(2);
        } else {
            statement.r0(2, entity.subscriptionId);
        }
        if (entity.name == null) {
            statement.T0(3);
        } else {
            statement.r0(3, entity.name);
        }
        if (entity.value == null) {
            statement.T0(4);
        } else {
            statement.r0(4, entity.value);
        }
    }
}
