/*
 * Stores and reads payment cards and the push-provision provider rows linked to them. The direct
 * methods use the statement and adapter objects that the constructor builds on one shared database
 * object. The other methods delegate to PaymentCardStore and only wrap that call between c() and
 * k() on the database, reaching o() only when the call returns normally. Statements taken from a()
 * are handed back through d() in finally blocks, and both queries close their cursor and release
 * their query object there too.
 */
package app.payments.cards;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import b2.g_2;
import ba.h_2;
import s5.o_2;
import s5.q_2;
import s5.v_2;
import x5.f_2;

public final class PaymentCardDao extends PaymentCardStore {
    public final InsertCardAdapter cardInsertionAdapter;
    public final DeleteAllCardsStatement deleteAllStatement;
    public final DeleteCardStatement deleteCardStatement;
    public final DeleteProviderStatement deleteProviderStatement;
    /**
     * Every helper below is built from this same object in the constructor.
     */
    public final o_2 database;
    public final InsertProviderAdapter providerInsertionAdapter;
    public final UpdateCardAdapter cardUpdateAdapter;

    public PaymentCardDao(o_2 database) {
        this.database = database;
        this.cardInsertionAdapter = new InsertCardAdapter(database);
        this.providerInsertionAdapter = new InsertProviderAdapter(database);
        this.cardUpdateAdapter = new UpdateCardAdapter(database);
        this.deleteAllStatement = new DeleteAllCardsStatement(database);
        this.deleteCardStatement = new DeleteCardStatement(database);
        this.deleteProviderStatement = new DeleteProviderStatement(database);
    }

    /**
     * Removes the payment_cards row whose token equals str and leaves the providers table
     * untouched. The token is filled in before c() is called, and d() gets the statement back
     * after k(), even if execution throws.
     */
    @Override
    public final void deleteCardRemotely(String str) {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        v_2 statement = this.deleteCardStatement;
        f_2 acquire = statement.a();
        if (str == null) {
            acquire.T0(1);
        } else {
            acquire.r0(1, str);
        }
        roomDatabase.c();
        try {
            acquire.t();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            statement.d(acquire);
        }
    }

    /**
     * Runs the inherited deleteCard between c() and k(). If it throws, o() is skipped and the
     * exception propagates once k() has run.
     */
    @Override
    public final void deleteCard(String str) {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.deleteCard(str);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Clears every row of payment_cards. The SQL has no placeholder, so nothing is filled in
     * before execution, and provider rows stay in their own table.
     */
    @Override
    public final void deleteAllCards() {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        v_2 statement = this.deleteAllStatement;
        f_2 acquire = statement.a();
        roomDatabase.c();
        try {
            acquire.t();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            statement.d(acquire);
        }
    }

    /**
     * Removes only the supported_push_provision_providers rows whose cardToken matches str; the
     * card row itself stays in payment_cards.
     */
    @Override
    public final void deleteCardLocally(String str) {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        v_2 statement = this.deleteProviderStatement;
        f_2 acquire = statement.a();
        if (str == null) {
            acquire.T0(1);
        } else {
            acquire.r0(1, str);
        }
        roomDatabase.c();
        try {
            acquire.t();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            statement.d(acquire);
        }
    }

    /**
     * Reads every payment_cards row into a PaymentCardEntity, and an empty table yields an empty
     * list. Column positions are fetched once, before the loop, and reused for every row.
     */
    @Override
    public final ArrayList loadCardEntities() {
        q_2 acquire = q_2.c(0, "SELECT * FROM payment_cards");
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor query = g_2.j0(roomDatabase, acquire, false);
        try {
            int columnIndex = h_2.s(query, "token");
            int columnIndex2 = h_2.s(query, "maskedNumber");
            int columnIndex3 = h_2.s(query, "cardHolderNames");
            int columnIndex4 = h_2.s(query, "type");
            int columnIndex5 = h_2.s(query, "status");
            int columnIndex6 = h_2.s(query, "nearExpirationDate");
            int columnIndex7 = h_2.s(query, "paymentProcessor");
            int columnIndex8 = h_2.s(query, "cardPhotoUrl");
            int columnIndex9 = h_2.s(query, "isDestroyable");
            int columnIndex10 = h_2.s(query, "requiredUserState");
            int columnIndex11 = h_2.s(query, "termsAndConditionsUrl");
            // Sized from the row count up front, so the list never has to grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Text cells that are SQL NULL become null fields rather than empty strings.
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string5 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                // Any nonzero number reads as true; for example, a stored 1 gives true and 0 gives
                // false.
                boolean z = query.getInt(columnIndex6) != 0;
                String string6 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String string7 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                boolean z2 = query.getInt(columnIndex9) != 0;
                String string8 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                // Argument order must match the PaymentCardEntity constructor; the eleventh value,
                // termsAndConditionsUrl, is read inline here.
                arrayList.add(new PaymentCardEntity(string, string2, string3, string4, string5, z, string6, string7, z2, string8, query.isNull(columnIndex11) ? null : query.getString(columnIndex11)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns whatever the inherited getPaymentCards builds, wrapped the same way; if it throws,
     * nothing is returned and o() is skipped.
     */
    @Override
    public final ArrayList getPaymentCards() {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            ArrayList paymentCards = super.getPaymentCards();
            roomDatabase.o();
            return paymentCards;
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Lists the provider rows for one card token in query order, and a token with no rows gives an
     * empty list. The token fills the single placeholder before the query runs.
     */
    @Override
    public final ArrayList loadProvisionProviders(String str) {
        q_2 acquire = q_2.c(1, "SELECT * FROM supported_push_provision_providers WHERE cardToken = ?");
        if (str == null) {
            acquire.T0(1);
        } else {
            acquire.r0(1, str);
        }
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor query = g_2.j0(roomDatabase, acquire, false);
        try {
            int columnIndex = h_2.s(query, "cardToken");
            int columnIndex2 = h_2.s(query, "pushProvisionProvider");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new SupportedPushProvisionProviderEntity(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Writes one entity through the INSERT OR REPLACE adapter, so a row clashing on a unique
     * column is replaced rather than rejected.
     */
    @Override
    public final void insertCard(PaymentCardEntity paymentCardEntity) {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.cardInsertionAdapter.g(paymentCardEntity);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Like insertCard, but the whole list goes under one c()/k() pair, so an exception skips o()
     * for the entire batch.
     */
    @Override
    public final void insertCards(ArrayList arrayList) {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.cardInsertionAdapter.f(arrayList);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void addCard(PaymentCard paymentCard) {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.addCard(paymentCard);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void updateProvisionProviders(String str, List<SupportedPushProvisionProviderEntity> list) {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.updateProvisionProviders(str, list);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Writes the list through the providers adapter; an empty list still passes through c(), o()
     * and k().
     */
    @Override
    public final void insertProvisionProviders(List<SupportedPushProvisionProviderEntity> list) {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.providerInsertionAdapter.f(list);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * The delegating methods call c() without the b() call that the direct methods make first.
     */
    @Override
    public final void replaceAllCards(ArrayList arrayList) {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.replaceAllCards(arrayList);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void saveAllCards(List<PaymentCard> list) {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.saveAllCards(list);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * The row is matched by the entity's own token, so a changed token cannot be saved through
     * this path (see UpdateCardAdapter).
     */
    @Override
    public final void updateCardEntity(PaymentCardEntity paymentCardEntity) {
        o_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.cardUpdateAdapter.f(paymentCardEntity);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void updateCard(PaymentCard paymentCard) {
        o_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            super.updateCard(paymentCard);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }
}
