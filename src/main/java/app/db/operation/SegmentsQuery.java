package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.DBOperationExecutor;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.SegmentsDao;
import android.melon.com.database.entity.SegmentsEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the stored segments in their position order; an empty list when none are stored or the
 * query fails. As a Callable it runs the query through DBOperationExecutor.
 */
public final class SegmentsQuery implements IDBOperation<List<SegmentsEntity>>, Callable<List<SegmentsEntity>> {
    @Override
    public final List<SegmentsEntity> execute(DBHelper dBHelper) {
        try {
            return ((SegmentsDao) dBHelper.getDao(SegmentsEntity.class)).queryBuilder().orderBy("position", true).query();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public final List<SegmentsEntity> call() {
        return DBOperationExecutor.executeOperation(this);
    }
}
