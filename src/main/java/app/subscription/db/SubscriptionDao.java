/*
 * Reads and writes the subscription, subscription_plans and plan_packages tables on the database
 * passed in, and carries the converters that PlansQuery and SubscriptionQuery read through its
 * fields. The constructor builds one insert adapter and one delete holder for each of the three
 * tables, all on the same database. Writes share one pattern: c() before a try, o() as the last
 * step inside it and k() in the finally, so o() is skipped when a step throws while k() always
 * runs; the six single-table writes also call b() first. The observe methods wrap a query object
 * in k_2, and loadPackagesForPlans is the batch loader PlansQuery calls between its two passes.
 */
package app.subscription.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import app.db.migrations.CurrencyConverter;
import app.either2.SettingsStore;
import converters.BigDecimalConverter;
import b2.g_2;
import ba.h_2;
import pj0.k_2;
import s5.e_2;
import s5.o_2;
import s5.q_2;
import androidx.room.util.StringUtil;
import x5.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SubscriptionDao extends SubscriptionSyncer {

    public final o_2 __db;
    /**
     * Kept as the concrete PlanPackageInsert type; the other two adapters are anonymous e_2
     * subclasses built in the constructor.
     */
    public final PlanPackageInsert __insertionAdapterOfPackageEntity;
    public final e_2 __insertionAdapterOfSubscriptionPlanEntity;
    public final e_2 __insertionAdapterOfSubscriptionEntity;
    public final SubscriptionDelete __preparedStmtOfDeleteSubscription;
    public final SubscriptionPlanDelete __preparedStmtOfDeleteSubscriptionPlan;
    public final PlanPackageDelete __preparedStmtOfDeletePlanPackage;

    /**
     * Only getClass() is called on it; endDate is converted inline, as getTime() milliseconds on
     * write and new Date(millis) in SubscriptionQuery.
     */
    public final SettingsStore __dateConverter = new SettingsStore(0);

    /**
     * fromBigDecimal and toBigDecimal are called statically, so this instance is only touched
     * through getClass().
     */
    public final BigDecimalConverter __decimalConverter = new BigDecimalConverter();

    /**
     * Writes use the static nameOf, while PlansQuery calls toCurrencyCode on this instance.
     */
    public final CurrencyConverter __currencyConverter = new CurrencyConverter();

    public SubscriptionDao(final o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPackageEntity = new PlanPackageInsert(__db);
        // Bind positions 1 to 7 in e() follow the column order in c(); reordering either one
        // requires the same change in the other.
        this.__insertionAdapterOfSubscriptionPlanEntity = new e_2(__db) {
            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `subscription_plans` (`planId`,`planCode`,`fee`,`originalFee`,`switchFee`,`feeCurrency`,`benefit`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(final f_2 statement, final Object o) {
                final SubscriptionPlanEntity entity = (SubscriptionPlanEntity) o;
                if (entity.planId == null) {
                    statement.T0(1);
                } else {
                    statement.r0(1, entity.planId);
                }
                if (entity.planCode == null) {
                    statement.T0(2);
                } else {
                    statement.r0(2, entity.planCode);
                }
                final String _tmp;
                __decimalConverter.getClass();
                // A null from fromBigDecimal takes the T0 branch, but PlansQuery throws on a null
                // fee, originalFee or switchFee, so a plan saved that way cannot be read back
                // through observePackages.
                _tmp = BigDecimalConverter.fromBigDecimal(entity.fee);
                if (_tmp == null) {
                    statement.T0(3);
                } else {
                    statement.r0(3, _tmp);
                }
                final String _tmp_1;
                __decimalConverter.getClass();
                _tmp_1 = BigDecimalConverter.fromBigDecimal(entity.originalFee);
                if (_tmp_1 == null) {
                    statement.T0(4);
                } else {
                    statement.r0(4, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = BigDecimalConverter.fromBigDecimal(entity.switchFee);
                if (_tmp_2 == null) {
                    statement.T0(5);
                } else {
                    statement.r0(5, _tmp_2);
                }
                final String _tmp_3;
                __currencyConverter.getClass();
                // The currency is written as the text from CurrencyConverter.nameOf. PlansQuery
                // reads it back through toCurrencyCode and throws on null, so the written text
                // must round-trip.
                _tmp_3 = CurrencyConverter.nameOf(entity.feeCurrency);
                if (_tmp_3 == null) {
                    statement.T0(6);
                } else {
                    statement.r0(6, _tmp_3);
                }
                if (entity.benefit == null) {
                    statement.T0(7);
                } else {
                    statement.r0(7, entity.benefit);
                }
            }
        };
        // id goes through nullif(?, 0), so an id of 0 is stored as NULL; INSERT OR REPLACE
        // replaces a row that clashes on a unique key instead of failing.
        this.__insertionAdapterOfSubscriptionEntity = new e_2(__db) {
            @Override
            public final String c() {
                return "INSERT OR REPLACE INTO `subscription` (`id`,`planId`,`endDate`,`nextPlanId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void e(final f_2 statement, final Object o) {
                final SubscriptionEntity entity = (SubscriptionEntity) o;
                statement.D0(1, entity.id);
                if (entity.planId == null) {
                    statement.T0(2);
                } else {
                    statement.r0(2, entity.planId);
                }
                final Long _tmp;
                __dateConverter.getClass();
                // endDate is stored as epoch milliseconds from getTime(); a null date takes the T0
                // branch and SubscriptionQuery reads it back as a null Date.
                if (entity.endDate != null) {
                    _tmp = entity.endDate.getTime();
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.T0(3);
                } else {
                    statement.D0(3, _tmp);
                }
                if (entity.nextPlanId == null) {
                    statement.T0(4);
                } else {
                    statement.r0(4, entity.nextPlanId);
                }
            }
        };
        this.__preparedStmtOfDeleteSubscription = new SubscriptionDelete(__db);
        this.__preparedStmtOfDeleteSubscriptionPlan = new SubscriptionPlanDelete(__db);
        this.__preparedStmtOfDeletePlanPackage = new PlanPackageDelete(__db);
    }

    @Override
    public final k_2 observePackages() {
        // The statement takes no arguments, hence the 0; the PlansQuery holding it releases it
        // only in finalize.
        final q_2 _statement = q_2.c(0, "SELECT * FROM subscription_plans");
        final PlansQuery _query = new PlansQuery(this, _statement);
        return new k_2<>(_query);
    }

    @Override
    public final k_2 observePlans() {
        // LIMIT 1 gives SubscriptionQuery at most one row; with no ORDER BY, which row that is is
        // left to the database.
        final q_2 _statement = q_2.c(0, "SELECT * FROM subscription LIMIT 1");
        final SubscriptionQuery _query = new SubscriptionQuery(this, _statement);
        return new k_2<>(_query);
    }

    @Override
    public final void syncAll() {
        // The superclass steps run between c() and k(). o() is reached only if super.syncAll()
        // returns without throwing, and k() runs either way.
        __db.c();
        try {
            super.syncAll();
            __db.o();
        } finally {
            __db.k();
        }
    }

    @Override
    public final void clearPackages() {
        // Order is b(), then a() for the statement, then c(); in the finally k() comes before
        // d(_stmt), so the statement from a() reaches d() even when t() throws.
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeletePlanPackage.a();
        __db.c();
        try {
            _stmt.t();
            __db.o();
        } finally {
            __db.k();
            __preparedStmtOfDeletePlanPackage.d(_stmt);
        }
    }

    @Override
    public final void clearSubscription() {
        // Same sequence as clearPackages, over the subscription table.
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteSubscription.a();
        __db.c();
        try {
            _stmt.t();
            __db.o();
        } finally {
            __db.k();
            __preparedStmtOfDeleteSubscription.d(_stmt);
        }
    }

    @Override
    public final void clearPlans() {
        // Same sequence again, deleting only from subscription_plans; plan_packages is cleared
        // separately by clearPackages.
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteSubscriptionPlan.a();
        __db.c();
        try {
            _stmt.t();
            __db.o();
        } finally {
            __db.k();
            __preparedStmtOfDeleteSubscriptionPlan.d(_stmt);
        }
    }

    @Override
    public final void savePackages(final List<PackageEntity> packages) {
        // The whole list goes to one f() call inside a single c()/k() span, so o() is reached only
        // if f() returns normally for the entire list.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfPackageEntity.f(packages);
            __db.o();
        } finally {
            __db.k();
        }
    }

    @Override
    public final void saveSubscription(final SubscriptionEntity subscription) {
        __db.b();
        __db.c();
        try {
            // With INSERT OR REPLACE in the adapter's SQL, saving a subscription whose key already
            // exists replaces that row.
            __insertionAdapterOfSubscriptionEntity.g(subscription);
            __db.o();
        } finally {
            __db.k();
        }
    }

    @Override
    public final void savePlan(final SubscriptionPlanEntity plan) {
        __db.b();
        __db.c();
        try {
            // Only the plan row is written; its packages go through savePackages into
            // plan_packages.
            __insertionAdapterOfSubscriptionPlanEntity.g(plan);
            __db.o();
        } finally {
            __db.k();
        }
    }

    @Override
    public final void activateSubscription(final SubscriptionEntity subscription) {
        // Unlike the save methods, no b() call precedes c() here, in savePlans or in syncAll;
        // whatever super.activateSubscription does runs inside the c()/k() span.
        __db.c();
        try {
            super.activateSubscription(subscription);
            __db.o();
        } finally {
            __db.k();
        }
    }

    @Override
    public final void savePlans(final List<SubscriptionPlanWithPackages> plansWithPackages) {
        __db.c();
        try {
            // Every step of super.savePlans shares one c()/k() span, so o() is skipped if any of
            // them throws.
            super.savePlans(plansWithPackages);
            __db.o();
        } finally {
            __db.k();
        }
    }

    /**
     * Fills, in place, the lists held as values of _map with the packages whose planId matches a
     * key; it returns nothing and never adds or removes keys, so callers read the results through
     * the lists they put in.
     */
    public final void loadPackagesForPlans(
            final ArrayMap<String, ArrayList<PackageEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map returns before any SQL is built, which also avoids an IN () with no
        // placeholders.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keys are bound as query parameters, so large maps are loaded in chunks of 999.
        if (_map.size() > 999) {
            // Worked example: 2500 keys give recursive calls with 999, 999 and 502 keys. Each
            // inner map holds the same list objects as _map, so packages added in a recursive call
            // land in the caller's lists.
            ArrayMap<String, ArrayList<PackageEntity>> _tmpInnerMap = new ArrayMap<>(999);
            final int _mapSize = _map.size();
            int _tmpIndex = 0;
            int _tmpCount = 0;
            while (_tmpIndex < _mapSize) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpCount++;
                if (_tmpCount == 999) {
                    loadPackagesForPlans(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpCount = 0;
                }
            }
            // Flushes the last partial chunk; when the size is a multiple of 999 the count is 0
            // here and no chunk is sent twice.
            if (_tmpCount > 0) {
                loadPackagesForPlans(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `packageId`,`planId`,`code` FROM `plan_packages` WHERE `planId` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one ? per key, comma separated, so for 3 keys the SQL ends
        // with IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the placeholder count, and _argIndex starts at 1 to fill them
        // in key-set order.
        final int _argCount = 0 + _inputSize;
        final q_2 _stmt = q_2.c(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // A null key takes the T0 branch instead of r0.
            if (_item == null) {
                _stmt.T0(_argIndex);
            } else {
                _stmt.r0(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = g_2.j0(__db, _stmt, false);
        try {
            final int _cursorIndexOfPlanId = h_2.r(_cursor, "planId");
            // When the planId column lookup gives -1, the method returns with the lists left
            // unfilled; the finally still closes the cursor.
            if (_cursorIndexOfPlanId == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfPlanId);
                // Rows whose planId is not a key in _map are skipped.
                final ArrayList<PackageEntity> _packages = _map.get(_tmpKey);
                if (_packages != null) {
                    final int _tmpPackageId;
                    // Columns 0, 1 and 2 are read by position, matching the SELECT order
                    // packageId, planId, code.
                    _tmpPackageId = _cursor.getInt(0);
                    final String _tmpPlanId;
                    if (_cursor.isNull(1)) {
                        _tmpPlanId = null;
                    } else {
                        _tmpPlanId = _cursor.getString(1);
                    }
                    final String _tmpCode;
                    if (_cursor.isNull(2)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(2);
                    }
                    _packages.add(new PackageEntity(_tmpPackageId, _tmpPlanId, _tmpCode));
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
