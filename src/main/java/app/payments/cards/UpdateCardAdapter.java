/*
 * Overwrites an existing payment_cards row from a PaymentCardEntity, matching it by token. c()
 * gives UPDATE OR REPLACE text with twelve placeholders, and e() fills them: the first eleven set
 * every column in the listed order, and the twelfth repeats the token for the WHERE clause.
 */
package app.payments.cards;

import s5.d;
import s5.o_2;
import x5.f_2;

public final class UpdateCardAdapter extends d {
    public UpdateCardAdapter(o_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String c() {
        // With OR REPLACE, if the new values clash with a unique constraint held by another row,
        // that other row is removed instead of the update failing. Because token is both set and
        // matched with the same value, this statement can never change a card's token.
        return "UPDATE OR REPLACE `payment_cards` SET `token` = ?,`maskedNumber` = ?,`cardHolderNames` = ?,`type` = ?,`status` = ?,`nearExpirationDate` = ?,`paymentProcessor` = ?,`cardPhotoUrl` = ?,`isDestroyable` = ?,`requiredUserState` = ?,`termsAndConditionsUrl` = ? WHERE `token` = ?";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        // Any object that is not a PaymentCardEntity fails this cast with ClassCastException.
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
        // destroyable maps to isDestroyable; for example, true is stored as 1.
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
        // Position 12 feeds WHERE token = ?, reusing the token from position 1. An entity whose
        // token matches no row leaves the table unchanged.
        String str10 = paymentCardEntity.token;
        if (str10 == null) {
            supportSQLiteStatement.T0(12);
        } else {
            supportSQLiteStatement.r0(12, str10);
        }
    }
}
