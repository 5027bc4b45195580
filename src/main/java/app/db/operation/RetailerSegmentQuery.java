/*
 * Query operation returning all retailer rows whose segmentId equals the id of the given segment,
 * or null on a SQLException.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.RetailerEntity;
import android.melon.com.database.entity.SegmentsEntity;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

public final class RetailerSegmentQuery implements IDBOperation {
    public final SegmentsEntity segment;

    public RetailerSegmentQuery(SegmentsEntity segmentsEntity) {
        this.segment = segmentsEntity;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            QueryBuilder queryBuilder = ((RetailerDao) dBHelper.getDao(RetailerEntity.class)).queryBuilder();
            // The segment must be non-null: a null segment throws NullPointerException here, which
            // the SQLException handler does not catch.
            queryBuilder.where().eq("segmentId", this.segment.getSegmentId());
            // An empty list, not null, comes back when no retailer belongs to the segment.
            return queryBuilder.query();
        } catch (SQLException e) {
            return null;
        }
    }
}
