/*
 * Insert adapter for subscription rows. It flattens the nested provider object into four columns
 * beside id, alias and currencyCode. c() gives the INSERT OR REPLACE text, and e() binds one
 * UtilityBillSubscriptionEntity to the seven placeholders in column order.
 */
package app.velrenix;

import s5.e_2;
import s5.o_2;

import x5.f_2;

public final class SubscriptionInsertAdapter extends e_2 {
    public SubscriptionInsertAdapter(o_2 __db) {
        super(__db);
    }

    @Override
    public final String c() {
        // Placeholder positions follow this column order, so indexes 4 to 7 are the provider's
        // providerId, name, logo and description. Under OR REPLACE, a conflicting existing row is
        // removed and this one is inserted.
        String _query = "INSERT OR REPLACE INTO `utility_bill_subscriptions` (`id`,`alias`,`currencyCode`,`providerId`,`name`,`logo`,`description`) VALUES (?,?,?,?,?,?,?)";
        return _query;
    }

    @Override
    public final void e(f_2 statement, Object o) {
        // Throws ClassCastException if the object is not a UtilityBillSubscriptionEntity.
        UtilityBillSubscriptionEntity entity = (UtilityBillSubscriptionEntity) o;
        if (entity.id == null) {
            statement.T0(1);
        } else {
            statement.r0(1, entity.id);
        }
        if (entity.alias == null) {
            statement.T0(2);
        } else {
            statement.r0(2, entity.alias);
        }
        if (entity.currencyCode == null) {
            statement.T0(3);
        } else {
            statement.r0(3, entity.currencyCode);
        }
        // Provider columns are bound one by one only when a provider exists. Each of its null
        // fields goes to T0 at that field's index.
        if (entity.provider != null) {
            if (entity.provider.providerId == null) {
                statement.T0(4);
            } else {
                statement.r0(4, entity.provider.providerId);
            }
            if (entity.provider.name == null) {
                statement.T0(5);
            } else {
                statement.r0(5, entity.provider.name);
            }
            if (entity.provider.logo == null) {
                statement.T0(6);
            } else {
                statement.r0(6, entity.provider.logo);
            }
            if (entity.provider.description == null) {
                statement.T0(7);
                // Returns early so the trailing block below, meant only for a missing provider, is
                // not also run.
                return;
            } else {
                statement.r0(7, entity.provider.description);
                return;
            }
        }
        // Reached only when provider is null: all four provider indexes go to T0. Example: an
        // entity with id "s1" and no provider sends index 1 to r0 and indexes 4 to 7 to T0.
        statement.T0(4);
        statement.T0(5);
        statement.T0(6);
        statement.T0(7);
    }
}
