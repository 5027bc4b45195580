/*
 * Batch operation that inserts or updates each non-null retailer entity through the retailer DAO,
 * returning true only if the DAO was found and every write succeeded.
 */
package app.db.operation;

import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.RetailerEntity;

import java.sql.SQLException;
import java.util.List;

public final class RetailerBatchUpsert extends DaoBatchOperation<RetailerEntity, RetailerDao> {
    public RetailerBatchUpsert(List<RetailerEntity> list) {
        super(RetailerEntity.class, list);
    }

    @Override // app.db.operation.DaoBatchOperation
    public final void writeEntity(RetailerDao retailerDao, RetailerEntity retailerEntity) throws SQLException {
        retailerDao.createOrUpdate(retailerEntity);
    }
}
