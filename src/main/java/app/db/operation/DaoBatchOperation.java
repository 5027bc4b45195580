/*
 * Database operation template that looks up the DAO for entityClass and passes each non-null
 * entity to writeEntity, which subclasses implement. It returns true only when the DAO was found
 * and every write succeeded.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;

import com.j256.ormlite.dao.BaseDaoImpl;

import java.sql.SQLException;
import java.util.List;

public abstract class DaoBatchOperation<T, TDAO extends BaseDaoImpl<T, ?>> implements IDBOperation {
    public final List<T> entities;
    public final Class<T> entityClass;

    public DaoBatchOperation(Class<T> entityClass, List<T> entities) {
        this.entityClass = entityClass;
        this.entities = entities;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper helper) {
        boolean succeeded = false;
        try {
            BaseDaoImpl dao = (BaseDaoImpl) helper.getDao(this.entityClass);
            if (dao != null) {
                // A failing entity clears this flag but the loop carries on, so later entities are
                // still written; an empty list leaves it true.
                boolean allWritten = true;
                for (T t : this.entities) {
                    if (t != null) {
                        try {
                            writeEntity((TDAO) dao, t);
                        } catch (SQLException e) {
                            allWritten = false;
                        }
                    }
                }
                succeeded = Boolean.valueOf(allWritten);
            }
        } catch (SQLException e) {
        }
        // False when getDao throws or returns null, or when any single write failed.
        return succeeded;
    }

    public abstract void writeEntity(TDAO tdao, T t) throws SQLException;
}
