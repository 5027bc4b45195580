/*
 * Save operation that upserts a segment, deletes the offer-segment rows keyed on its id, then
 * writes one row per offer in list order. It returns TRUE when every step ran and FALSE on any
 * SQLException.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.OffersSegmentsDao;
import android.melon.com.database.dao.SegmentsDao;
import android.melon.com.database.entity.OffersSegmentsEntity;
import android.melon.com.database.entity.SegmentsEntity;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public final class SegmentSaveOperation implements IDBOperation {
    public final SegmentsEntity segment;

    public SegmentSaveOperation(SegmentsEntity segmentsEntity) {
        this.segment = segmentsEntity;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        boolean saved = false;
        try {
            SegmentsDao segmentsDao = (SegmentsDao) dBHelper.getDao(SegmentsEntity.class);
            SegmentsEntity segmentsEntity = this.segment;
            segmentsDao.createOrUpdate(segmentsEntity);
            OffersSegmentsDao offersSegmentsDao = (OffersSegmentsDao) dBHelper.getDao(OffersSegmentsEntity.class);
            DeleteBuilder deleteBuilder = offersSegmentsDao.deleteBuilder();
            // The delete is built for rows with this segment id and is run before the offers are
            // written again.
            deleteBuilder.where().eq("segmentId", segmentsEntity.getSegmentId());
            segmentsDao.delete(deleteBuilder.prepare());
            // A null offers list skips the loop and still counts as success.
            List<String> offersList = segmentsEntity.getOffersList();
            if (offersList != null) {
                for (int i = 0; i < offersList.size(); i++) {
                    String str = offersList.get(i);
                    OffersSegmentsEntity offersSegmentsEntity = new OffersSegmentsEntity();
                    offersSegmentsEntity.setOfferId(str);
                    offersSegmentsEntity.setSegmentId(segmentsEntity.getSegmentId());
                    // Position is the list index, e.g. offers [a, b, c] give positions 0, 1 and 2,
                    // so the order can be rebuilt.
                    offersSegmentsEntity.setPosition(i);
                    offersSegmentsDao.create(offersSegmentsEntity);
                }
            }
            // Reached only when every write above returned without a SQLException.
            saved = true;
        } catch (SQLException e) {
        }
        return Boolean.valueOf(saved);
    }
}
