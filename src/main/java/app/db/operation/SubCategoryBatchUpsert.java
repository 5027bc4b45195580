/*
 * Batch operation that stamps each non-null sub-category with the id of the given root category,
 * then inserts or updates it, returning true only if every write succeeded.
 */
package app.db.operation;

import android.melon.com.database.dao.SubCategoryDao;
import android.melon.com.database.entity.SubCategoryEntity;

import com.galnobex.network_2.model.RootCategory;

import java.sql.SQLException;
import java.util.List;

public final class SubCategoryBatchUpsert extends DaoBatchOperation<SubCategoryEntity, SubCategoryDao> {
    public final RootCategory rootCategory;

    public SubCategoryBatchUpsert(List<SubCategoryEntity> list, RootCategory rootCategory) {
        super(SubCategoryEntity.class, list);
        this.rootCategory = rootCategory;
    }

    @Override // app.db.operation.DaoBatchOperation
    public final void writeEntity(SubCategoryDao subCategoryDao, SubCategoryEntity subCategoryEntity) throws SQLException {
        // rootCategory must be non-null once the list has a non-null entry, because a
        // NullPointerException here is not caught.
        subCategoryEntity.setRootCategoryId(this.rootCategory.getId());
        subCategoryDao.createOrUpdate(subCategoryEntity);
    }
}
