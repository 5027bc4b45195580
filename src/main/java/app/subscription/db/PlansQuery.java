/*
 * Loads every row of its statement as a plan together with its packages;
 * SubscriptionDao.observePackages builds it over SELECT * FROM subscription_plans. call() walks
 * the cursor once to gather plan ids into a map of empty lists, rewinds, lets
 * SubscriptionDao.loadPackagesForPlans fill those lists, then walks again to build each
 * SubscriptionPlanWithPackages. All of this sits between database.c() and database.k(), and
 * database.o() is reached only after every row has been mapped. The statement is kept across calls
 * and released only in finalize.
 */
package app.subscription.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import converters.BigDecimalConverter;
import b2.g_2;
import ba.h_2;
import currency.Currency2;
import s5.o_2;
import s5.q_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlansQuery implements Callable<List<SubscriptionPlanWithPackages>> {
    /**
     * Kept for the life of this object; call() never releases it, so repeated calls reuse it.
     */
    public final q_2 _statement;

    /**
     * Source of the database and of the decimal and currency converters that call() reads through
     * its fields.
     */
    public final SubscriptionDao dao;

    public PlansQuery(SubscriptionDao dao, q_2 statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public final List<SubscriptionPlanWithPackages> call() throws Exception {
        final o_2 database = dao.__db;
        final BigDecimalConverter decimalConverter = dao.__decimalConverter;
        // c() comes before the cursor is opened and k() sits in the outer finally, so k() runs
        // even when mapping throws; the inner finally closes the cursor before that.
        database.c();
        List<SubscriptionPlanWithPackages> list = null;
        try {
            final Cursor _cursor = g_2.j0(dao.__db, _statement, true);
            try {
                final int _cursorIndexOfPlanId = h_2.s(_cursor, "planId");
                final int _cursorIndexOfPlanCode = h_2.s(_cursor, "planCode");
                final int _cursorIndexOfFee = h_2.s(_cursor, "fee");
                final int _cursorIndexOfOriginalFee = h_2.s(_cursor, "originalFee");
                final int _cursorIndexOfSwitchFee = h_2.s(_cursor, "switchFee");
                final int _cursorIndexOfFeeCurrency = h_2.s(_cursor, "feeCurrency");
                final int _cursorIndexOfBenefit = h_2.s(_cursor, "benefit");
                // First pass collects the plan ids so their packages can be loaded together.
                final ArrayMap<String, ArrayList<PackageEntity>> _collectionPackages = new ArrayMap<>();
                // Only distinct keys go in, so rows with equal planId end up sharing one list
                // instance in the second pass.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfPlanId);
                    ArrayList<PackageEntity> _tmpPackagesCollection = _collectionPackages.get(_tmpKey);
                    if (_tmpPackagesCollection == null) {
                        _tmpPackagesCollection = new ArrayList<PackageEntity>();
                        _collectionPackages.put(_tmpKey, _tmpPackagesCollection);
                    }
                }
                // moveToPosition(-1) puts the cursor before the first row again, so the second
                // loop, like the first, starts at row 0 through moveToNext.
                _cursor.moveToPosition(-1);
                // Must run between the two passes: it appends matching packages to the lists
                // already in the map, and the second pass reads those same lists.
                dao.loadPackagesForPlans(_collectionPackages);
                // Sized to the row count, since each row yields exactly one item.
                final ArrayList<SubscriptionPlanWithPackages> _result = new ArrayList<SubscriptionPlanWithPackages>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SubscriptionPlanEntity _tmpSubscriptionPlan;
                    final String _tmpPlanId;
                    if (_cursor.isNull(_cursorIndexOfPlanId)) {
                        _tmpPlanId = null;
                    } else {
                        _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                    }
                    final String _tmpPlanCode;
                    if (_cursor.isNull(_cursorIndexOfPlanCode)) {
                        _tmpPlanCode = null;
                    } else {
                        _tmpPlanCode = _cursor.getString(_cursorIndexOfPlanCode);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfFee)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfFee);
                    }
                    final BigDecimal _tmpFee;
                    decimalConverter.getClass();
                    // A null from toBigDecimal aborts the whole call with IllegalStateException;
                    // o() is then skipped and no partial list is returned.
                    _tmpFee = BigDecimalConverter.toBigDecimal(_tmp);
                    if (_tmpFee == null) {
                        throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfOriginalFee)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfOriginalFee);
                    }
                    final BigDecimal _tmpOriginalFee;
                    // originalFee and switchFee follow the same rule as fee: a null conversion
                    // stops the call.
                    _tmpOriginalFee = BigDecimalConverter.toBigDecimal(_tmp_1);
                    if (_tmpOriginalFee == null) {
                        throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfSwitchFee)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfSwitchFee);
                    }
                    final BigDecimal _tmpSwitchFee;
                    _tmpSwitchFee = BigDecimalConverter.toBigDecimal(_tmp_2);
                    if (_tmpSwitchFee == null) {
                        throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfFeeCurrency)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfFeeCurrency);
                    }
                    final Currency2 _tmpFeeCurrency;
                    // The stored text must be something toCurrencyCode accepts, as written by
                    // CurrencyConverter.nameOf in the plan insert.
                    _tmpFeeCurrency = (Currency2) dao.__currencyConverter.toCurrencyCode(_tmp_3);
                    // Same null rule as the fees; only a null result is checked here.
                    if (_tmpFeeCurrency == null) {
                        throw new IllegalStateException("Expected non-null com.neovisionaries.i18n.CurrencyCode, but it was null.");
                    }
                    final String _tmpBenefit;
                    // planId, planCode and benefit are the only plan columns allowed to be NULL;
                    // the other four throw on null.
                    if (_cursor.isNull(_cursorIndexOfBenefit)) {
                        _tmpBenefit = null;
                    } else {
                        _tmpBenefit = _cursor.getString(_cursorIndexOfBenefit);
                    }
                    _tmpSubscriptionPlan = new SubscriptionPlanEntity(_tmpPlanId,_tmpPlanCode,_tmpFee,_tmpOriginalFee,_tmpSwitchFee,_tmpFeeCurrency,_tmpBenefit);
                    final ArrayList<PackageEntity> _tmpPackagesCollection_1;
                    final String _tmpKey_1;
                    // Read the same way as the key in the first pass, so it finds the entry made
                    // there.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfPlanId);
                    _tmpPackagesCollection_1 = _collectionPackages.get(_tmpKey_1);
                    final ArrayList<PackageEntity> _tmpPackagesCollection_2;
                    // The empty-list fallback means an item never gets a null package list, even
                    // for a key missing from the map.
                    if (_tmpPackagesCollection_1 == null) {
                        _tmpPackagesCollection_2 = new ArrayList<PackageEntity>();
                    } else {
                        _tmpPackagesCollection_2 = _tmpPackagesCollection_1;
                    }
                    final SubscriptionPlanWithPackages _item = new SubscriptionPlanWithPackages(_tmpSubscriptionPlan,_tmpPackagesCollection_2);
                    _result.add(_item);
                }
                // Placed after the loop, so it is reached only when every row mapped without
                // throwing.
                database.o();
                list = _result;
            } finally {
                _cursor.close();
            }
        } finally {
            database.k();
        }
        // Reached only when both try blocks finish normally, so list then holds the built result.
        return list;
    }

    @Override
    public final void finalize() {
        // Runs when the object is garbage collected; until then the statement stays usable for
        // further call() runs.
        _statement.release();
    }
}
