/*
 * Keeps rows of credits_bit_info, each holding a key, a privacy-policy flag and a state stored as
 * its enum name. Each public operation builds a Callable that holds this DAO and, when called,
 * reaches back into its database, insertStatement or deleteStatement field, so those fields are
 * shared by every callable and are set once in the constructor. Writes are wrapped in nj0.f_2 and
 * reads in dj0.t_2 through Single.fromCallable, so no SQL runs in these methods themselves. States
 * become text in the insert adapter's bind and turn back into enum values through parseState.
 */
package app.credits.bit;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnobex.credits.back_in_time.domain.model.TransactionBitState;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;
import io.reactivex.rxjava3.core.Single;

/**
 * Stores one SolveZoEntity per transactionKey in credits_bit_info, and runs each operation
 * through a Callable on the shared RoomDatabase.
 */
public final class CreditsBitInfoDaoImpl extends SolveZoDataSource{
    /**
     * Shared by every callable, each of which begins and ends its own transaction on it.
     */
    public final RoomDatabase database;
    /**
     * Used by InsertListCallable; OR REPLACE means a row that hits a uniqueness constraint
     * replaces the stored row instead of failing the insert.
     */
    public final EntityInsertionAdapter insertStatement;
    /**
     * Reused by DeleteAllCallable through acquire and release rather than compiled again on each
     * call.
     */
    public final DeleteAllStatement deleteStatement;

    public CreditsBitInfoDaoImpl(RoomDatabase __db) {
        database = __db;
        insertStatement = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `credits_bit_info` (`transactionKey`,`acceptedPrivacyPolicy`,`state`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                // Room passes each list element here, so an element that is not a SolveZoEntity
                // fails this cast with ClassCastException.
                SolveZoEntity value1 = (SolveZoEntity) value;
                if (value1.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value1.key);
                }

                // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers
                // turn any nonzero value back into true.
                stmt.bindLong(2, (long) (value1.acceptedPrivacyPolicy ? 1 : 0));
                TransactionBitState _tmp;
                _tmp = value1.state;
                String converted;
                // A null state is stored as NULL; any other value is written as a name that must
                // match a case in parseState, or reading the row back throws.
                if (value1.state == null) {
                    stmt.bindNull(3);
                } else {
                    switch (_tmp) {
                        case NOT_REQUESTED:
                            converted = "NOT_REQUESTED";
                            break;
                        case PENDING:
                            converted = "PENDING";
                            break;
                        case APPROVED:
                            converted = "APPROVED";
                            break;
                        case REJECTED:
                            converted = "REJECTED";
                            break;
                        case CURRENTLY_NOT_ELIGIBLE:
                            converted = "CURRENTLY_NOT_ELIGIBLE";
                            break;
                        case UNKNOWN:
                            converted = "UNKNOWN";
                            break;
                        // Reached only by an enum constant not listed above, which aborts the
                        // insert.
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp);
                    }
                    stmt.bindString(3, converted);
                }
            }
        };
        deleteStatement = new DeleteAllStatement(__db);
    }

    /**
     * Maps a stored state name back to its enum value; null stays null.
     */
    public static TransactionBitState parseState(CreditsBitInfoDaoImpl dao, String value) {
        TransactionBitState state;
        if (value == null) {
            state = null;
        } else {
            switch (value) {
                case "PENDING":
                    state = TransactionBitState.PENDING;
                    break;
                case "REJECTED":
                    state = TransactionBitState.REJECTED;
                    break;
                case "UNKNOWN":
                    state = TransactionBitState.UNKNOWN;
                    break;
                case "NOT_REQUESTED":
                    state = TransactionBitState.NOT_REQUESTED;
                    break;
                case "CURRENTLY_NOT_ELIGIBLE":
                    state = TransactionBitState.CURRENTLY_NOT_ELIGIBLE;
                    break;
                case "APPROVED":
                    state = TransactionBitState.APPROVED;
                    break;
                // Any text other than the six names, including the same name in another letter
                // case, throws and fails the whole read.
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
        }
        return state;
    }

    @Override
    public final nj0.f_2 clearCredits() {
        // Deletes every row in credits_bit_info inside one transaction.
        DeleteAllCallable callable = new DeleteAllCallable(this);
        // Nothing is deleted here; the Callable is only handed to the wrapper.
        return new nj0.f_2(callable);
    }

    @Override
    public final dj0.t_2 observeCredits() {
        // Reads every row. The query takes no arguments.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM credits_bit_info", 0);
        // The acquired query is not released here; GetAllCallable releases it in finalize.
        Callable callable = new GetAllCallable(this, statement);
        // Single.fromCallable defers the query to subscription, and each subscription calls the
        // same Callable again with the same statement.
        return dj0.Interop.single(Single.fromCallable(callable));
    }

    @Override
    public final dj0.t_2 deleteCredits(String... keys) {
        // Reads the rows whose key is in the given array. One placeholder is added per key, so
        // three keys need bind indexes 1 to 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM credits_bit_info WHERE transactionKey IN(");
        int _inputSize = keys.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Must equal the number of placeholders, since acquire sizes the bind slots from it; three
        // keys give 3.
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes start at 1, so the first key goes to slot 1 and the third to slot 3.
        int _argIndex = 1;
        String[] _arr = keys;

        for (int _itemIndex = 0; _itemIndex < _arr.length; ++_itemIndex) {
            String _item = _arr[_itemIndex];
            // A null key binds NULL, and in SQL a comparison with NULL is never true, so it
            // matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
        }

        // The bound query now belongs to the callable, which releases it in finalize.
        Callable callable = new GetByKeysCallable(this, _statement);
        return dj0.Interop.single(Single.fromCallable(callable));
    }

    @Override
    public final nj0.f_2 insertCredits(List transactions) {
        // Inserts or replaces the given entities.
        InsertListCallable callable = new InsertListCallable(this, transactions);
        // The list is held by reference, so changes made to it before the callable runs are seen
        // by the insert.
        return new nj0.f_2(callable);
    }
}
