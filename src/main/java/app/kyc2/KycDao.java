/*
 * Reads a single KYC status row from kyc_info and all per-currency limit rows from kyc_limits,
 * writes them back, and converts between entity objects and table rows. Writes go through two
 * anonymous insertion adapters that bind entity fields to numbered parameters. These adapters
 * flatten each nested object into prefixed columns, dates into Long values and amounts into
 * strings, while reads walk a cursor and rebuild the nested objects column by column. Deletes use
 * the two statement classes, run directly by clearCache or by the DeleteLimitsCallable that
 * deleteLimits hands out. Each write method here calls the database's c before its work, o after
 * it, and k in a finally block.
 */
package app.kyc2;

import android.database.Cursor;

import app.db.migrations.CurrencyConverter;
import app.db.migrations.MoneyConverter;
import app.livedata.ConversionUtils;
import app.util.MiscUtils;
import b2.g_2;
import ba.h_2;
import com.galnobex.domain.money.Money;
import currency.Currency2;
import s5.e_2;
import s5.o_2;
import s5.q_2;
import x5.f_2;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class KycDao extends KycLocalDataSource {

    /**
     * Only getClass() is ever called on this instance; the date work itself goes through the
     * static ConversionUtils.toEpochMillis on write and ConversionUtils.toLocalDate on read.
     */
    public final ConversionUtils dateConverter = new ConversionUtils(0);

    /**
     * Its currencyConverter is checked before the static CurrencyConverter.nameOf call on write,
     * and its toMoney turns the stored originOfFundsRequired text back into Money on read.
     */
    public final MoneyConverter moneyConverter = new MoneyConverter();

    /**
     * Shared MiscUtils singleton; bigDecimalToString and stringToBigDecimal are called statically,
     * so this reference is only touched through getClass().
     */
    public final MiscUtils decimalConverter = MiscUtils.INSTANCE;
    /**
     * The one database that every adapter, delete statement and query in this class is built on,
     * and whose b, c, o and k calls surround each operation.
     */
    public final o_2 database;
    /**
     * Writes a KycInfoEntity into the 13 kyc_info columns, flattening its identity document and
     * data confirmation.
     */
    public final e_2 infoInsertionAdapter;
    /**
     * Writes each KycLimitEntity into the 7 kyc_limits columns, flattening its three nested limit
     * objects.
     */
    public final e_2 limitsInsertionAdapter;
    /**
     * Each delete statement is reused across calls: the caller takes a statement from a() and
     * gives it back through d() after the run.
     */
    public final DeleteKycLimitsStatement deleteLimitsStatement;
    public final DeleteKycInfoStatement deleteInfoStatement;

    public KycDao(o_2 database) {
        this.database = database;
        this.infoInsertionAdapter = new e_2(database) {
            @Override
            public final String c() {
                // INSERT OR REPLACE makes a save whose key already exists replace the old row; the
                // 13 placeholders follow the order in which e binds the fields, starting at 1.
                return "INSERT OR REPLACE INTO `kyc_info` (`id`,`status`,`verificationLocked`,`verificationAvailable`,`pepEnabled`,`reason`,`verificationNearExpiration`,`verificationExpirationDate`,`id_status`,`id_expirationDate`,`id_nearExpirationDate`,`names`,`birthday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(f_2 statement, Object value) {
                KycInfoEntity entity = (KycInfoEntity) value;
                statement.D0(1, entity.id);
                if (entity.status == null) {
                    statement.T0(2);
                } else {
                    statement.r0(2, entity.status);
                }

                // Stored as 1 or 0; getKycInfo reads these back with getInt != 0, so any non-zero
                // stored value comes back as true.
                statement.D0(3, (long) (entity.verificationLocked ? 1 : 0));
                statement.D0(4, (long) (entity.verificationAvailable ? 1 : 0));
                statement.D0(5, (long) (entity.pepEnabled ? 1 : 0));
                if (entity.reason == null) {
                    statement.T0(6);
                } else {
                    statement.r0(6, entity.reason);
                }

                statement.D0(7, (long) (entity.verificationNearExpiration ? 1 : 0));

                KycDao dao = KycDao.this;
                dao.dateConverter.getClass();

                LocalDate expirationDate = entity.verificationExpirationDate;

                // A null Long from the conversion takes the T0 branch for column 8, and otherwise
                // the Long goes to D0; columns 10 and 13 repeat this pattern.
                Long expirationMillis = ConversionUtils.toEpochMillis(expirationDate);

                if (expirationMillis == null) {
                    statement.T0(8);
                } else {
                    statement.D0(8, expirationMillis);
                }
                ConversionUtils dateConverter2 = dao.dateConverter;
                IdentityDocumentEntity identityDocument = entity.identityDocument;
                // The identity document fills id_status, id_expirationDate and
                // id_nearExpirationDate (positions 9 to 11); with no document all three go to T0,
                // and getKycInfo treats a row as having a document unless all three columns are
                // null.
                if (identityDocument != null) {
                    if (identityDocument.status == null) {
                        statement.T0(9);
                    } else {
                        statement.r0(9, identityDocument.status);
                    }

                    dateConverter2.getClass();
                    Long expirationDateLong = ConversionUtils.toEpochMillis(identityDocument.expirationDate);
                    if (expirationDateLong == null) {
                        statement.T0(10);
                    } else {
                        statement.D0(10, expirationDateLong);
                    }

                    statement.D0(11, (long) (identityDocument.nearExpirationDate ? 1 : 0));
                } else {
                    statement.T0(9);
                    statement.T0(10);
                    statement.T0(11);
                }

                // The personal-data confirmation fills names and birthday (positions 12 and 13);
                // with none, both go to T0, and getKycInfo rebuilds a confirmation only when at
                // least one of the two columns is non-null.
                RequiredDataConfirmationEntity requiredPersonalDataConfirmation = entity.requiredPersonalDataConfirmation;
                if (requiredPersonalDataConfirmation != null) {
                    if (requiredPersonalDataConfirmation.names == null) {
                        statement.T0(12);
                    } else {
                        statement.r0(12, requiredPersonalDataConfirmation.names);
                    }

                    dateConverter2.getClass();
                    Long birthdayMillis = ConversionUtils.toEpochMillis(requiredPersonalDataConfirmation.birthday);
                    if (birthdayMillis == null) {
                        statement.T0(13);
                    } else {
                        statement.D0(13, birthdayMillis);
                    }
                } else {
                    statement.T0(12);
                    statement.T0(13);
                }
            }
        };

        this.limitsInsertionAdapter = new e_2(database) {
            @Override
            public final String c() {
                // Seven columns in the order e binds them; the cash_out_to_iban_limit, p2p_limit
                // and contactless_limit prefixes hold the fields of the nested limit objects, and
                // OR REPLACE lets a save overwrite a row with the same key.
                return "INSERT OR REPLACE INTO `kyc_limits` (`currency`,`originOfFundsRequired`,`cash_out_to_iban_limitmin`,`cash_out_to_iban_limitmax`,`p2p_limitfloorLimit`,`p2p_limitnoCVMRequiredLimit`,`contactless_limitnoCVMRequiredLimit`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(f_2 statement, Object value) {
                // Every amount is stored as text, the BigDecimal limits through
                // MiscUtils.bigDecimalToString and the Money through its own text form; each null
                // result or missing nested object sends its columns to T0.
                KycLimitEntity entity = (KycLimitEntity) value;
                if (entity.currency == null) {
                    statement.T0(1);
                } else {
                    statement.r0(1, entity.currency);
                }
                KycDao dao = KycDao.this;
                MoneyConverter moneyConverter2 = dao.moneyConverter;
                moneyConverter2.getClass();
                Money originOfFunds = entity.originOfFundsRequired;
                String originOfFundsText;
                if (originOfFunds != null) {
                    BigDecimal v = originOfFunds.getValue();
                    Currency2 cur = originOfFunds.getCurrency();
                    Currency2 con = cur;

                    moneyConverter2.currencyConverter.getClass();
                    // The amount part is the BigDecimal's toString, so a value of 12.50 starts the
                    // text as "12.50$$$$", followed by whatever nameOf returns for the currency;
                    // getDocumentsList later passes this text to moneyConverter.toMoney.
                    String u = CurrencyConverter.nameOf(con);

                    // stored as "<amount>$$$$<currency>"
                    originOfFundsText = v + "$$$$" + u;
                } else {
                    originOfFundsText = null;
                }

                if (originOfFundsText == null) {
                    statement.T0(2);
                } else {
                    statement.r0(2, originOfFundsText);
                }
                MiscUtils decimalConverter2 = dao.decimalConverter;
                CashoutLimit2 cashOutToIBAN = entity.cashOutToIBAN;
                // A missing cash-out limit sends both min and max (positions 3 and 4) to T0; a
                // present one converts each bound separately, so either one can take the T0 branch
                // on its own.
                if (cashOutToIBAN != null) {
                    decimalConverter2.getClass();
                    String converterMin = MiscUtils.bigDecimalToString(cashOutToIBAN.min);
                    if (converterMin == null) {
                        statement.T0(3);
                    } else {
                        statement.r0(3, converterMin);
                    }

                    String converterMax = MiscUtils.bigDecimalToString(cashOutToIBAN.max);
                    if (converterMax == null) {
                        statement.T0(4);
                    } else {
                        statement.r0(4, converterMax);
                    }
                } else {
                    statement.T0(3);
                    statement.T0(4);
                }

                P2PLimitEntity p2p = entity.p2p;
                // Same scheme as the cash-out limit, for positions 5 and 6, with floorLimit first
                // and then noCVMRequiredLimit.
                if (p2p != null) {
                    decimalConverter2.getClass();
                    String floorLimitText = MiscUtils.bigDecimalToString(p2p.floorLimit);
                    if (floorLimitText == null) {
                        statement.T0(5);
                    } else {
                        statement.r0(5, floorLimitText);
                    }

                    String converterNo = MiscUtils.bigDecimalToString(p2p.noCVMRequiredLimit);
                    if (converterNo == null) {
                        statement.T0(6);
                    } else {
                        statement.r0(6, converterNo);
                    }
                } else {
                    statement.T0(5);
                    statement.T0(6);
                }

                ContactlessLimit2 contactless = entity.contactless;
                // The contactless limit has only noCVMRequiredLimit, so it fills position 7 alone.
                if (contactless != null) {
                    decimalConverter2.getClass();
                    String contactNo = MiscUtils.bigDecimalToString(contactless.noCVMRequiredLimit);
                    if (contactNo == null) {
                        statement.T0(7);
                    } else {
                        statement.r0(7, contactNo);
                    }
                } else {
                    statement.T0(7);
                }
            }
        };
        // Both delete statements share the database with the adapters; clearCache uses the
        // kyc_info one and DeleteLimitsCallable the kyc_limits one.
        this.deleteInfoStatement = new DeleteKycInfoStatement(database);
        this.deleteLimitsStatement = new DeleteKycLimitsStatement(database);
    }

    /**
     * Deletes only kyc_info rows, while kyc_limits rows go through deleteLimits instead; the
     * statement is taken from a(), run with t between c and o, and handed to d after k in the
     * finally block, even when t throws.
     */
    @Override
    public final void clearCache() {
        this.database.b();
        DeleteKycInfoStatement deleteStatement = this.deleteInfoStatement;

        f_2 statement = deleteStatement.a();

        this.database.c();
        try {
            statement.t();
            this.database.o();
        } finally {
            database.k();
            deleteStatement.d(statement);
        }
    }

    /**
     * Does no database work itself: it wraps a DeleteLimitsCallable for this DAO in an nj0.f_2 and
     * returns it, and the delete runs whenever that callable's call runs.
     */
    @Override
    public final nj0.f_2 deleteLimits() {
        DeleteLimitsCallable callable = new DeleteLimitsCallable(this);
        return new nj0.f_2(callable);
    }

    /**
     * Returns null when kyc_info has no rows, and otherwise an entity built from the first row the
     * cursor yields; the cursor and query are released in the finally block on every path,
     * including exceptions.
     */
    @Override
    public final KycInfoEntity getKycInfo() {
        q_2 sql = q_2.c(0, "SELECT * FROM kyc_info LIMIT 1");

        database.b();
        Cursor cursor = g_2.j0(this.database, sql, false);

        try {
            // Each h_2.s result is used below as the cursor column index for the named column, so
            // the reads go by column name and not by position in the table.
            int idIndex = h_2.s(cursor, "id");
            int idx0 = h_2.s(cursor, "status");
            int verificationLockedIndex = h_2.s(cursor, "verificationLocked");
            int verificationAvailableIndex = h_2.s(cursor, "verificationAvailable");
            int pepEnabledIndex = h_2.s(cursor, "pepEnabled");
            int reasonIndex = h_2.s(cursor, "reason");
            int verificationNearExpirationIndex = h_2.s(cursor, "verificationNearExpiration");
            int verificationExpirationDateIndex = h_2.s(cursor, "verificationExpirationDate");
            int idStatusIndex = h_2.s(cursor, "id_status");
            int idExpirationDateIndex = h_2.s(cursor, "id_expirationDate");
            int idNearExpirationDateIndex = h_2.s(cursor, "id_nearExpirationDate");
            int namesIndex = h_2.s(cursor, "names");
            int birthdayIndex = h_2.s(cursor, "birthday");
            KycInfoEntity value = null;

            // LIMIT 1 allows at most one row, so moveToFirst is the only move needed; if it fails,
            // value stays null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String status;
                if (cursor.isNull(idx0)) {
                    status = null;
                } else {
                    status = cursor.getString(idx0);
                }
                // Each boolean comes back true for any non-zero stored integer, which matches the
                // 1 or 0 that infoInsertionAdapter writes.
                boolean verificationLocked = cursor.getInt(verificationLockedIndex) != 0;
                boolean verificationAvailable = cursor.getInt(verificationAvailableIndex) != 0;
                boolean pepEnabled = cursor.getInt(pepEnabledIndex) != 0;
                String reason;
                if (cursor.isNull(reasonIndex)) {
                    reason = null;
                } else {
                    reason = cursor.getString(reasonIndex);
                }
                boolean verificationNearExpiration = cursor.getInt(verificationNearExpirationIndex) != 0;

                // Nullable date columns are read as a boxed Long that is null for a null column,
                // then passed to the static ConversionUtils.toLocalDate, the read-side counterpart
                // of toEpochMillis.
                Long verificationExpirationDate2;
                if (cursor.isNull(verificationExpirationDateIndex)) {
                    verificationExpirationDate2 = null;
                } else {
                    verificationExpirationDate2 = cursor.getLong(verificationExpirationDateIndex);
                }

                this.dateConverter.getClass();
                LocalDate verificationExpirationDate = ConversionUtils.toLocalDate(verificationExpirationDate2);

                IdentityDocumentEntity identityDocument;
                // A document is built when any of the three id_ columns is non-null; for example,
                // a row with null id_status and id_expirationDate but id_nearExpirationDate 0
                // still yields a document with null status and date and nearExpirationDate false.
                if (cursor.isNull(idStatusIndex) && cursor.isNull(idExpirationDateIndex) && cursor.isNull(idNearExpirationDateIndex)) {
                    identityDocument = null;
                } else {
                    String status2;
                    if (cursor.isNull(idStatusIndex)) {
                        status2 = null;
                    } else {
                        status2 = cursor.getString(idStatusIndex);
                    }
                    Long expirationDate2;
                    if (cursor.isNull(idExpirationDateIndex)) {
                        expirationDate2 = null;
                    } else {
                        expirationDate2 = cursor.getLong(idExpirationDateIndex);
                    }

                    LocalDate expirationDate = ConversionUtils.toLocalDate(expirationDate2);

                    boolean nearExpirationDate = cursor.getInt(idNearExpirationDateIndex) != 0;

                    identityDocument = new IdentityDocumentEntity(status2, expirationDate, nearExpirationDate);
                }

                RequiredDataConfirmationEntity requiredPersonalDataConfirmation;
                // A confirmation is built when names or birthday is non-null; when both are null
                // the entity gets no confirmation object at all.
                if (cursor.isNull(namesIndex) && cursor.isNull(birthdayIndex)) {
                    requiredPersonalDataConfirmation = null;
                } else {
                    String names;
                    if (cursor.isNull(namesIndex)) {
                        names = null;
                    } else {
                        names = cursor.getString(namesIndex);
                    }

                    Long birthday2;
                    if (cursor.isNull(birthdayIndex)) {
                        birthday2 = null;
                    } else {
                        birthday2 = cursor.getLong(birthdayIndex);
                    }

                    LocalDate birthday = ConversionUtils.toLocalDate(birthday2);

                    requiredPersonalDataConfirmation = new RequiredDataConfirmationEntity(names, birthday);
                }

                // The constructor takes identityDocument before verificationNearExpiration and
                // verificationExpirationDate, which is not the column order, so check argument
                // positions against the constructor rather than against the table.
                value = new KycInfoEntity(id, status, verificationLocked, verificationAvailable, pepEnabled, reason, identityDocument, verificationNearExpiration, verificationExpirationDate, requiredPersonalDataConfirmation);
            }

            return value;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    @Override
    public final ArrayList getDocumentsList() {

        MiscUtils decimalConverter = this.decimalConverter;

        q_2 sql = q_2.c(0, "SELECT * FROM kyc_limits");

        this.database.b();
        Cursor cursor = g_2.j0(this.database, sql, false);
        try {
            int idx0 = h_2.s(cursor, "currency");
            int idx1 = h_2.s(cursor, "originOfFundsRequired");
            int cashoutidx0 = h_2.s(cursor, "cash_out_to_iban_limitmin");
            int cashoutidx1 = h_2.s(cursor, "cash_out_to_iban_limitmax");
            int p2pidx0 = h_2.s(cursor, "p2p_limitfloorLimit");
            int p2pidx1 = h_2.s(cursor, "p2p_limitnoCVMRequiredLimit");
            int contidx0 = h_2.s(cursor, "contactless_limitnoCVMRequiredLimit");

            // Sized from getCount so the list does not need to grow as rows are added.
            ArrayList result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String currency;
                if (cursor.isNull(idx0)) {
                    currency = null;
                } else {
                    currency = cursor.getString(idx0);
                }

                String originFound;
                if (cursor.isNull(idx1)) {
                    originFound = null;
                } else {
                    originFound = cursor.getString(idx1);
                }

                // toMoney receives the text that limitsInsertionAdapter wrote, or null for a null
                // column; if it returns null the whole read fails with IllegalStateException, and
                // the finally block still closes the cursor.
                Money fromDBMoney = moneyConverter.toMoney(originFound);

                // t is a scratch Object that holds each converted value for its null check before
                // the cast.
                Object t = fromDBMoney;
                if (fromDBMoney == null) {
                    throw new IllegalStateException("Expected non-null com.galnobex.domain.money.Money, but it was null.");
                }
                Money originFund = (Money) t;

                String cash0;
                if (cursor.isNull(cashoutidx0)) {
                    cash0 = null;

                } else {
                    cash0 = cursor.getString(cashoutidx0);
                }

                decimalConverter.getClass();
                // Each of the five limit amounts follows this pattern: read the text, convert it
                // with MiscUtils.stringToBigDecimal, and throw IllegalStateException on a null
                // result, so one unconvertible column fails the whole list instead of skipping the
                // row.
                t = MiscUtils.stringToBigDecimal(cash0);
                if (t == null) {
                    throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                BigDecimal fromDBMin = (BigDecimal) t;

                String cash1;
                if (cursor.isNull(cashoutidx1)) {
                    cash1 = null;
                } else {
                    cash1 = cursor.getString(cashoutidx1);
                }

                t = MiscUtils.stringToBigDecimal(cash1);
                if (t == null) {
                    throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                BigDecimal fromDBMax = (BigDecimal) t;
                CashoutLimit2 cashObj = new CashoutLimit2(fromDBMin, fromDBMax);

                String p2p0;
                if (cursor.isNull(p2pidx0)) {
                    p2p0 = null;
                } else {
                    p2p0 = cursor.getString(p2pidx0);
                }

                t = MiscUtils.stringToBigDecimal(p2p0);
                if (t == null) {
                    throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                BigDecimal fromDBFloor = (BigDecimal) t;
                String p2p1;
                if (cursor.isNull(p2pidx1)) {
                    p2p1 = null;
                } else {
                    p2p1 = cursor.getString(p2pidx1);
                }

                t = MiscUtils.stringToBigDecimal(p2p1);
                if (t == null) {
                    throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                BigDecimal fromDBNo = (BigDecimal) t;
                P2PLimitEntity p2pObj = new P2PLimitEntity(fromDBFloor, fromDBNo);

                String con;
                if (cursor.isNull(contidx0)) {
                    con = null;
                } else {
                    con = cursor.getString(contidx0);
                }

                t = MiscUtils.stringToBigDecimal(con);
                if (t == null) {
                    throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                BigDecimal fromDBContactless = (BigDecimal) t;
                ContactlessLimit2 contactlessObj = new ContactlessLimit2(fromDBContactless);

                // The constructor takes currency, cash-out, p2p, contactless and then origin of
                // funds, which differs from the column order.
                KycLimitEntity _item = new KycLimitEntity(currency, cashObj, p2pObj, contactlessObj, originFund);
                result.add(_item);
            }

            return result;
        } finally {
            cursor.close();
            sql.release();
        }
    }


    @Override
    public final void saveKycInfo(KycInfoEntity entity) {
        this.database.b();
        this.database.c();
        try {
            infoInsertionAdapter.g(entity);
            this.database.o();
        } finally {
            database.k();
        }
    }

    @Override
    public final void saveDocuments(List<KycLimitEntity> documents) {
        this.database.b();
        this.database.c();
        try {
            limitsInsertionAdapter.f(documents);
            this.database.o();
        } finally {
            database.k();
        }
    }
}
