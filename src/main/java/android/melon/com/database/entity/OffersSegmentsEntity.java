/*
 * Maps one row of the OffersSegments table through ORMLite, linking an offer id to a segment id
 * with a position, and lets that row be passed between Android components as a Parcelable. ORMLite
 * builds instances through the no-arg constructor, while CREATOR uses the private Parcel
 * constructor. The Parcel constructor reads the fields in the order writeToParcel writes them: id,
 * offer id, segment id, position. The id is generated by the database and has no setter, so a
 * newly built entity holds null there.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.OffersSegmentsDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * OfferSegmntsEntity is a join table for real offers from Offers table
 * and corresponsed segments from Segments table..
 */

@DatabaseTable(tableName = "OffersSegments", daoClass = OffersSegmentsDao.class)
public class OffersSegmentsEntity implements Parcelable {
    /**
     * COLUMN NAMES
     */
    public static final String OFFER_ID = "offerId";
    public static final String SEGMENT_ID = "segmentId";
    private static final String POSITION = "position";

    /**
     * Table fields
     */
    @DatabaseField(columnName = "ID", generatedId = true)
    private Long mId;

    /**
     * uniqueCombo on both columns makes the pair unique rather than each column alone, so one
     * offer may sit in many segments but the same offer and segment pair only once.
     */
    @DatabaseField(columnName = OFFER_ID, uniqueCombo = true)
    private String mOfferId;

    @DatabaseField(columnName = SEGMENT_ID, uniqueCombo = true)
    private String mSegmentId;

    @DatabaseField(columnName = POSITION)
    private int mPosition;

    public OffersSegmentsEntity(){

    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or values shift into the
     * wrong fields.
     */
    private OffersSegmentsEntity(Parcel in) {
        // readValue is the counterpart of writeValue, so the id comes back as a Long or null.
        mId = (Long) in.readValue(Long.class.getClassLoader());
        mOfferId = in.readString();
        mSegmentId = in.readString();
        mPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mId is written as a value, so a null id, as on an entity that has no generated id yet, is
        // kept as null.
        dest.writeValue(mId);
        dest.writeString(mOfferId);
        dest.writeString(mSegmentId);
        dest.writeInt(mPosition);
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding the entity from a Parcel.
     */
    public static final Creator<OffersSegmentsEntity> CREATOR = new Creator<OffersSegmentsEntity>() {
        @Override
        public OffersSegmentsEntity createFromParcel(Parcel in) {
            return new OffersSegmentsEntity(in);
        }

        @Override
        public OffersSegmentsEntity[] newArray(int size) {
            return new OffersSegmentsEntity[size];
        }
    };

    /**
     * Getters
     */

    public String getOfferId(){
        return mOfferId;
    }

    public int getPosition(){
        return mPosition;
    }

    public String getSegentId(){
        return mSegmentId;
    }

    /**
     * Setters
     */

    public void setOfferId(String offerId){
        mOfferId = offerId;
    }

    public void setPosition(int position){
        mPosition = position;
    }

    public void setSegmentId(String segmentId){
        mSegmentId = segmentId;
    }

    @Override
    public String toString() {
        // The generated id is left out, so two rows with the same offer, segment and position
        // print alike.
        return "offerId = " + mOfferId +
                ", segmentId = " + mSegmentId +
                ", position = " + mPosition;
    }
}
