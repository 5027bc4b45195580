/*
 * Writes a PaymentCardEntity into payment_cards with INSERT OR REPLACE, so a row that clashes with
 * a unique constraint on the table is replaced instead of raising an error. c() supplies the SQL
 * text and e() fills its eleven placeholders from one entity, in column order.
 */
package app.payments.cards;

import s5.e_2;
import s5.o_2;
import x5.f_2;

public final class InsertCardAdapter extends e_2 {
    public InsertCardAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        // The order of this column list fixes the placeholder positions that e() fills, so adding
        // or moving a column means changing both places together.
        return "INSERT OR REPLACE INTO `payment_cards` (`token`,`maskedNumber`,`cardHolderNames`,`type`,`status`,`nearExpirationDate`,`paymentProcessor`,`cardPhotoUrl`,`isDestroyable`,`requiredUserState`,`termsAndConditionsUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Casts obj to PaymentCardEntity, so passing any other type throws ClassCastException. Each
     * text field takes a null branch or a value branch, and the two flags go in as numbers: for
     * example, nearExpirationDate true becomes 1 and false becomes 0.
     */
    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        PaymentCardEntity paymentCardEntity = (PaymentCardEntity) obj;
        String str = paymentCardEntity.token;
        if (str == null) {
            supportSQLiteStatement.T0(1);
        } else {
            supportSQLiteStatement.r0(1, str);
        }
        String str2 = paymentCardEntity.maskedNumber;
        if (str2 == null) {
            supportSQLiteStatement.T0(2);
        } else {
            supportSQLiteStatement.r0(2, str2);
        }
        String str3 = paymentCardEntity.cardHolderNames;
        if (str3 == null) {
            supportSQLiteStatement.T0(3);
        } else {
            supportSQLiteStatement.r0(3, str3);
        }
        String str4 = paymentCardEntity.type;
        if (str4 == null) {
            supportSQLiteStatement.T0(4);
        } else {
            supportSQLiteStatement.r0(4, str4);
        }
        String str5 = paymentCardEntity.status;
        if (str5 == null) {
            supportSQLiteStatement.T0(5);
        } else {
            supportSQLiteStatement.r0(5, str5);
        }
        supportSQLiteStatement.D0(6, paymentCardEntity.nearExpirationDate ? 1L : 0L);
        String str6 = paymentCardEntity.paymentProcessor;
        if (str6 == null) {
            supportSQLiteStatement.T0(7);
        } else {
            supportSQLiteStatement.r0(7, str6);
        }
        String str7 = paymentCardEntity.cardPhotoUrl;
        if (str7 == null) {
            supportSQLiteStatement.T0(8);
        } else {
            supportSQLiteStatement.r0(8, str7);
        }
        // The destroyable field feeds the isDestroyable column at position 9.
        supportSQLiteStatement.D0(9, paymentCardEntity.destroyable ? 1L : 0L);
        String str8 = paymentCardEntity.requiredUserState;
        if (str8 == null) {
            supportSQLiteStatement.T0(10);
        } else {
            supportSQLiteStatement.r0(10, str8);
        }
        String str9 = paymentCardEntity.termsAndConditionsUrl;
        if (str9 == null) {
            supportSQLiteStatement.T0(11);
        } else {
            supportSQLiteStatement.r0(11, str9);
        }
    }
}
