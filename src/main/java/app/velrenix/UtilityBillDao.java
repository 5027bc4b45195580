/*
 * Data access for utility-bill subscriptions and their invoices and provider fields, all through
 * the one database object handed to the constructor. Writes and deletes use a statement holder or
 * insert adapter built once in the constructor. Each runs its work between __db.c() and o() and
 * calls k() in a finally block. loadProviders reads all subscription rows and collects their ids.
 * It fills invoice and field lists with batched IN queries and assembles FullSubscription results.
 * Overrides of SubscriptionStore's multi-step methods wrap the inherited logic in that same
 * c()/o()/k() bracket.
 */
package app.velrenix;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import b2.g_2;
import ba.h_2;
import androidx.room.util.StringUtil;

import converters.BigDecimalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import s5.e_2;
import s5.o_2;
import s5.q_2;


import x5.f_2;

public final class UtilityBillDao extends SubscriptionStore {

    public final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

    /**
     * Every adapter and statement holder below is built against this same instance, so all of them
     * work on one database.
     */
    public final o_2 __db;

    public final SubscriptionInsertAdapter subscriptionInsertAdapter;

    public final e_2 __insertionAdapterOfUtilityBillInvoiceEntity;

    public final ProviderFieldInsertAdapter providerFieldInsertAdapter;

    /**
     * Each holder is created once here and reused. Methods take a statement from its a() and pass
     * it back through d() in their own finally block.
     */
    public final DeleteAllSubscriptionsStatement __preparedStmtOfDeleteAllSubscriptions;

    public final DeleteAllInvoicesStatement __preparedStmtOfDeleteAllInvoices;

    public final DeleteAllProviderFieldsStatement __preparedStmtOfDeleteAllProviderFields;

    public final UpdateAliasStatement __preparedStmtOfUpdateAlias;

    public final DeleteSubscriptionStatement __preparedStmtOfDeleteSubscription;

    public final DeleteInvoicesBySubscriptionStatement __preparedStmtOfDeleteInvoicesBySubscription;

    public final DeleteProviderFieldsBySubscriptionStatement __preparedStmtOfDeleteProviderFieldsBySubscription;

    public UtilityBillDao(final o_2 __db) {
        this.__db = __db;
        this.subscriptionInsertAdapter = new SubscriptionInsertAdapter(__db);
        // Invoice adapter, defined inline. amount and fee are written as the strings
        // BigDecimalConverter.fromBigDecimal returns, and loadInvoicesInto reads them back with
        // toBigDecimal, so the two conversions must stay inverse.
        this.__insertionAdapterOfUtilityBillInvoiceEntity = new e_2(__db) {
            @Override
            public final String c() {
                // Column order fixes placeholder indexes 1 to 5 in e() below. OR REPLACE means a
                // row conflicting with an existing one replaces it.
                return "INSERT OR REPLACE INTO `utility_bill_invoices` (`id`,`subscriptionId`,`amount`,`fee`,`number`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void e(final f_2 statement, final Object o) {
                final UtilityBillInvoiceEntity entity = (UtilityBillInvoiceEntity) o;
                if (entity.id == null) {
                    statement.T0(1);
                } else {
                    statement.r0(1, entity.id);
                }
                if (entity.subscriptionId == null) {
                    statement.T0(2);
                } else {
                    statement.r0(2, entity.subscriptionId);
                }
                // A null from the converter takes the T0 branch like any other null field, so no
                // extra case is needed for amount or fee.
                final String _tmp = BigDecimalConverter.fromBigDecimal(entity.amount);
                if (_tmp == null) {
                    statement.T0(3);
                } else {
                    statement.r0(3, _tmp);
                }
                final String _tmp_1 = BigDecimalConverter.fromBigDecimal(entity.fee);
                if (_tmp_1 == null) {
                    statement.T0(4);
                } else {
                    statement.r0(4, _tmp_1);
                }
                if (entity.number == null) {
                    statement.T0(5);
                } else {
                    statement.r0(5, entity.number);
                }
            }
        };
        this.providerFieldInsertAdapter = new ProviderFieldInsertAdapter(__db);
        this.__preparedStmtOfDeleteAllSubscriptions = new DeleteAllSubscriptionsStatement(__db);
        this.__preparedStmtOfDeleteAllInvoices = new DeleteAllInvoicesStatement(__db);
        this.__preparedStmtOfDeleteAllProviderFields = new DeleteAllProviderFieldsStatement(__db);
        this.__preparedStmtOfUpdateAlias = new UpdateAliasStatement(__db);
        this.__preparedStmtOfDeleteSubscription = new DeleteSubscriptionStatement(__db);
        this.__preparedStmtOfDeleteInvoicesBySubscription = new DeleteInvoicesBySubscriptionStatement(__db);
        this.__preparedStmtOfDeleteProviderFieldsBySubscription = new DeleteProviderFieldsBySubscriptionStatement(__db);
    }

    @Override
    public void saveSubscription(final FullSubscription subscription) {
        // Everything the inherited saveSubscription does shares one c()/o()/k() bracket. o() is
        // reached only if super returns normally; k() runs in every case. Unlike the
        // single-statement methods, there is no b() call first.
        this.__db.c();
        try {
            super.saveSubscription(subscription);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void clearAll() {
        // The inherited clearAll runs inside one c()/o()/k() bracket, so an exception in any of
        // its steps skips o() for the whole sequence.
        this.__db.c();
        try {
            super.clearAll();
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void deleteAllSubscriptions() {
        // b() comes before the statement is taken. The a()/d() pair is balanced by putting d() in
        // the finally block, so a throwing t() still returns the statement to its holder.
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfDeleteAllSubscriptions.a();
        this.__db.c();
        try {
            // The SQL names only utility_bill_subscriptions; invoices and provider fields have
            // their own delete methods.
            _stmt.t();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteAllSubscriptions.d(_stmt);
        }
    }

    @Override
    public void deleteAllInvoices() {
        this.__db.b();
        // Same sequence as deleteAllSubscriptions, using the statement that empties
        // utility_bill_invoices.
        final f_2 _stmt = this.__preparedStmtOfDeleteAllInvoices.a();
        this.__db.c();
        try {
            _stmt.t();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteAllInvoices.d(_stmt);
        }
    }

    @Override
    public void deleteAllProviders() {
        this.__db.b();
        // Whatever the method name suggests, this holder's SQL empties
        // utility_bill_provider_fields. The provider columns stored on subscription rows are not
        // part of that statement.
        final f_2 _stmt = this.__preparedStmtOfDeleteAllProviderFields.a();
        this.__db.c();
        try {
            _stmt.t();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteAllProviderFields.d(_stmt);
        }
    }

    @Override
    public void deleteSubscription(final String id) {
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfDeleteSubscription.a();
        // The WHERE id = ? placeholder is index 1. A null id goes to T0, a non-null one to r0.
        int _argIndex = 1;
        if (id == null) {
            _stmt.T0(_argIndex);
        } else {
            _stmt.r0(_argIndex, id);
        }
        this.__db.c();
        try {
            _stmt.t();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteSubscription.d(_stmt);
        }
    }

    @Override
    public void deleteInvoices(final String subscriptionId) {
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfDeleteInvoicesBySubscription.a();
        // Binds the subscription id at the only placeholder, index 1, removing that subscription's
        // invoices only; the subscription row and its fields stay until their own deletes run.
        int _argIndex = 1;
        if (subscriptionId == null) {
            _stmt.T0(_argIndex);
        } else {
            _stmt.r0(_argIndex, subscriptionId);
        }
        this.__db.c();
        try {
            _stmt.t();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteInvoicesBySubscription.d(_stmt);
        }
    }

    @Override
    public void deleteFields(final String subscriptionId) {
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfDeleteProviderFieldsBySubscription.a();
        // Binds the subscription id at index 1 of the provider-fields delete. Rows for other
        // subscriptions are untouched by this WHERE clause.
        int _argIndex = 1;
        if (subscriptionId == null) {
            _stmt.T0(_argIndex);
        } else {
            _stmt.r0(_argIndex, subscriptionId);
        }
        this.__db.c();
        try {
            _stmt.t();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__preparedStmtOfDeleteProviderFieldsBySubscription.d(_stmt);
        }
    }

    @Override
    public void deleteSubscriptionRow(final String id) {
        // The inherited deleteSubscriptionRow runs inside one bracket, so its steps share a single
        // o() that is skipped if any of them throws.
        this.__db.c();
        try {
            super.deleteSubscriptionRow(id);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void insertSubscription(final UtilityBillSubscriptionEntity subscription) {
        this.__db.b();
        this.__db.c();
        try {
            // The adapter's INSERT OR REPLACE lets re-saving an entity that conflicts with an
            // existing row replace that row, including the alias and all four provider columns.
            this.subscriptionInsertAdapter.g(subscription);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void saveInvoices(final List<UtilityBillInvoiceEntity> invoices) {
        this.__db.b();
        this.__db.c();
        try {
            // The whole list passes through the invoice adapter inside one bracket, so if f()
            // throws partway through, o() is skipped for the entire batch.
            this.__insertionAdapterOfUtilityBillInvoiceEntity.f(invoices);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void saveFields(final List<UtilityBillProviderFieldsEntity> fields) {
        this.__db.b();
        this.__db.c();
        try {
            // Field entities with id 0 are written with a NULL id, through the adapter's nullif(?,
            // 0).
            this.providerFieldInsertAdapter.f(fields);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void saveSubscriptions(final List<FullSubscription> subscriptions) {
        // The inherited saveSubscriptions runs under one bracket for the entire list, not one
        // bracket per subscription.
        this.__db.c();
        try {
            super.saveSubscriptions(subscriptions);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public final nj0.f_2 updateAlias(final String newAlias, final String id) {
        // Runs no SQL itself. The UPDATE happens when the callable's call() runs, binding newAlias
        // at index 1 and id at index 2.
        final UpdateAliasCallable callable = new UpdateAliasCallable(this, newAlias, id);
        return new nj0.f_2(callable);
    }

    @Override
    public ArrayList<FullSubscription> loadProviders() {
        final String _sql = "SELECT * FROM utility_bill_subscriptions";
        // The first argument is 0 because this SQL has no placeholders. In the loaders below, the
        // same position gets the placeholder count.
        final q_2 _statement = q_2.c(0, _sql);
        this.__db.b();
        // The bracket covers the main query and both child loads, so o() is reached only after
        // every subscription, invoice and field has been read.
        this.__db.c();
        try {
            final Cursor _cursor = g_2.j0(this.__db, _statement, true);
            try {
                // Positions here are looked up by column name through h_2.s. The child loaders
                // instead use fixed positions that match their explicit SELECT lists.
                final int _cursorIndexOfId = h_2.s(_cursor, "id");
                final int _cursorIndexOfAlias = h_2.s(_cursor, "alias");
                final int _cursorIndexOfCurrencyCode = h_2.s(_cursor, "currencyCode");
                final int _cursorIndexOfProviderId = h_2.s(_cursor, "providerId");
                final int _cursorIndexOfName = h_2.s(_cursor, "name");
                final int _cursorIndexOfLogo = h_2.s(_cursor, "logo");
                final int _cursorIndexOfDescription = h_2.s(_cursor, "description");
                // Both maps end up with one list per distinct subscription id. These lists are the
                // same objects that end up inside the returned FullSubscription values.
                final ArrayMap<String, ArrayList<UtilityBillInvoiceEntity>> _collectionInvoices = new ArrayMap<String, ArrayList<UtilityBillInvoiceEntity>>();
                final ArrayMap<String, ArrayList<UtilityBillProviderFieldsEntity>> _collectionFields = new ArrayMap<String, ArrayList<UtilityBillProviderFieldsEntity>>();
                // The first pass only registers ids. An id already present keeps its existing
                // list, so rows s1, s2, s1 produce two keys, and both s1 rows later share one
                // list.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    if (_collectionInvoices.get(_tmpKey) == null) {
                        _collectionInvoices.put(_tmpKey, new ArrayList<UtilityBillInvoiceEntity>());
                    }
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    if (_collectionFields.get(_tmpKey_1) == null) {
                        _collectionFields.put(_tmpKey_1, new ArrayList<UtilityBillProviderFieldsEntity>());
                    }
                }
                // Rewinds to before the first row so the second while(moveToNext()) pass starts at
                // row 0; without it that loop would see no rows.
                _cursor.moveToPosition(-1);
                // The loaders add children into the lists already in the maps, which is how the
                // second pass finds them without another query.
                loadInvoicesInto(_collectionInvoices);
                loadProviderFieldsInto(_collectionFields);
                // The initial capacity is the row count, since exactly one FullSubscription is
                // added per subscription row.
                final ArrayList<FullSubscription> _result = new ArrayList<FullSubscription>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final UtilityBillSubscriptionEntity _item;
                    final String _tmpId;
                    // Each nullable column is tested with isNull before getString, so SQL NULL
                    // becomes Java null rather than going through getString.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpAlias;
                    if (_cursor.isNull(_cursorIndexOfAlias)) {
                        _tmpAlias = null;
                    } else {
                        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
                    }
                    final String _tmpCurrencyCode;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                        _tmpCurrencyCode = null;
                    } else {
                        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                    }
                    final String _tmpProviderId;
                    if (_cursor.isNull(_cursorIndexOfProviderId)) {
                        _tmpProviderId = null;
                    } else {
                        _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpLogo;
                    if (_cursor.isNull(_cursorIndexOfLogo)) {
                        _tmpLogo = null;
                    } else {
                        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    // A provider object is built for every row, even when all four provider
                    // columns are NULL, so this code never hands a null provider to the
                    // subscription entity.
                    final UtilityBillProviderEntity _tmpProvider = new UtilityBillProviderEntity(_tmpProviderId, _tmpName, _tmpLogo, _tmpDescription);
                    _item = new UtilityBillSubscriptionEntity(_tmpId, _tmpAlias, _tmpProvider, _tmpCurrencyCode);
                    // Lists are looked up again by id and used as they are, not copied. The
                    // empty-list fallback covers an id that has no entry in the map.
                    final ArrayList<UtilityBillInvoiceEntity> _tmpInvoicesCollection = _collectionInvoices.get(_cursor.getString(_cursorIndexOfId));
                    ArrayList<UtilityBillInvoiceEntity> _tmpContentInvoices;
                    if (_tmpInvoicesCollection != null) {
                        _tmpContentInvoices = _tmpInvoicesCollection;
                    } else {
                        _tmpContentInvoices = new ArrayList<UtilityBillInvoiceEntity>();
                    }
                    final ArrayList<UtilityBillProviderFieldsEntity> _tmpProviderFieldsCollection = _collectionFields.get(_cursor.getString(_cursorIndexOfId));
                    ArrayList<UtilityBillProviderFieldsEntity> _tmpContentProviderFields;
                    if (_tmpProviderFieldsCollection != null) {
                        _tmpContentProviderFields = _tmpProviderFieldsCollection;
                    } else {
                        _tmpContentProviderFields = new ArrayList<UtilityBillProviderFieldsEntity>();
                    }
                    _result.add(new FullSubscription(_item, _tmpContentInvoices, _tmpContentProviderFields));
                }
                // o() comes only after the result is complete, so an exception from a loader skips
                // it. The inner finally closes the cursor and releases the statement before the
                // outer finally calls k().
                this.__db.o();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.k();
        }
    }

    /**
     * Adds each invoice to the list in _map keyed by that invoice's subscriptionId. Results land
     * in the caller's own lists, and nothing is returned.
     */
    public final void loadInvoicesInto(
            final ArrayMap<String, ArrayList<UtilityBillInvoiceEntity>> _map) {
        // An empty map returns at once, so no query is ever built with zero placeholders.
        if (_map.keySet().isEmpty()) {
            return;
        }
        // Query in chunks of at most 999 keys.
        if (_map.size() > 999) {
            // Keeps each IN list within SQLite's traditional cap of 999 host parameters. The chunk
            // maps reuse the original list objects, so children loaded for a chunk land in the
            // caller's lists. Example: 2500 keys run as 999, 999, then a trailing 502.
            ArrayMap<String, ArrayList<UtilityBillInvoiceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<UtilityBillInvoiceEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // keyAt and valueAt walk the map by index, so each key goes into exactly one
                // chunk.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadInvoicesInto(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UtilityBillInvoiceEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk. When the size is an exact multiple of 999, such as
            // 1998, _tmpIndex is 0 here and no empty call is made.
            if (_tmpIndex > 0) {
                loadInvoicesInto(_tmpInnerMap);
            }
            return;
        }
        // The IN list gets one placeholder per key. Example: 3 keys give IN (?,?,?) and _argCount
        // 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`subscriptionId`,`amount`,`fee`,`number` FROM `utility_bill_invoices` WHERE `subscriptionId` IN (");
        final int _inputSize = _map.keySet().size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final q_2 _stmt = q_2.c(_argCount, _sql);
        int _argIndex = 1;
        // Keys are bound at indexes 1 to n in keySet iteration order. For IN only the count
        // matters, and it must equal _argCount.
        for (final String _item : _map.keySet()) {
            if (_item == null) {
                _stmt.T0(_argIndex);
            } else {
                _stmt.r0(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = g_2.j0(this.__db, _stmt, false);
        try {
            // If h_2.r gives -1 for subscriptionId, the method returns without adding anything;
            // the finally block still closes the cursor.
            final int _itemKeyIndex = h_2.r(_cursor, "subscriptionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions 0 to 4 mirror the SELECT list order id, subscriptionId, amount, fee,
            // number, so editing that list means editing these.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSubscriptionId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfFee = 3;
            final int _cursorIndexOfNumber = 4;
            while (_cursor.moveToNext()) {
                // Each row is routed by its subscriptionId. A row whose id has no entry in _map is
                // skipped.
                final ArrayList<UtilityBillInvoiceEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final UtilityBillInvoiceEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpSubscriptionId;
                    if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
                        _tmpSubscriptionId = null;
                    } else {
                        _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                    }
                    // amount and fee must convert to non-null values. If the converter yields
                    // null, IllegalStateException is thrown, the cursor is closed, and the whole
                    // loadProviders call fails before o().
                    final BigDecimal _tmpAmount = BigDecimalConverter.toBigDecimal(_tmp);
                    if (_tmpAmount == null) {
                        throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfFee)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfFee);
                    }
                    final BigDecimal _tmpFee = BigDecimalConverter.toBigDecimal(_tmp_1);
                    if (_tmpFee == null) {
                        throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                    }
                    final String _tmpNumber;
                    if (_cursor.isNull(_cursorIndexOfNumber)) {
                        // number stays nullable, unlike amount and fee.
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    }
                    _item_1 = new UtilityBillInvoiceEntity(_tmpId, _tmpSubscriptionId, _tmpAmount, _tmpFee, _tmpNumber);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same empty check, 999-key chunking, placeholder building and subscriptionId routing as
     * loadInvoicesInto, applied to provider fields with a four-column SELECT.
     */
    public final void loadProviderFieldsInto(
            final ArrayMap<String, ArrayList<UtilityBillProviderFieldsEntity>> _map) {
        if (_map.keySet().isEmpty()) {
            return;
        }
        // Query in chunks of at most 999 keys.
        if (_map.size() > 999) {
            // As with invoices, chunks share the caller's lists. Example: 1000 keys run as one
            // chunk of 999 and a trailing chunk of 1.
            ArrayMap<String, ArrayList<UtilityBillProviderFieldsEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<UtilityBillProviderFieldsEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadProviderFieldsInto(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<UtilityBillProviderFieldsEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadProviderFieldsInto(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`subscriptionId`,`name`,`value` FROM `utility_bill_provider_fields` WHERE `subscriptionId` IN (");
        // One placeholder per key, bound at 1 to n below in keySet order.
        final int _inputSize = _map.keySet().size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final q_2 _stmt = q_2.c(_argCount, _sql);
        int _argIndex = 1;
        for (final String _item : _map.keySet()) {
            if (_item == null) {
                _stmt.T0(_argIndex);
            } else {
                _stmt.r0(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = g_2.j0(this.__db, _stmt, false);
        try {
            // If h_2.r gives -1 for subscriptionId, nothing is added; the finally block still
            // closes the cursor.
            final int _itemKeyIndex = h_2.r(_cursor, "subscriptionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions 0 to 3 mirror the SELECT list id, subscriptionId, name, value.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSubscriptionId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfValue = 3;
            while (_cursor.moveToNext()) {
                final ArrayList<UtilityBillProviderFieldsEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final UtilityBillProviderFieldsEntity _item_1;
                    final long _tmpId;
                    // id is read with getLong and no isNull check, matching the primitive long the
                    // entity takes; it never becomes Java null.
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpSubscriptionId;
                    if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
                        _tmpSubscriptionId = null;
                    } else {
                        _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _item_1 = new UtilityBillProviderFieldsEntity(_tmpId, _tmpSubscriptionId, _tmpName, _tmpValue);
                    // Appends to the list owned by the caller's map, which is the same list
                    // loadProviders later puts into the FullSubscription.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
