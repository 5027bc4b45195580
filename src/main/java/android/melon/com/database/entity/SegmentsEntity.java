/*
 * Holds a segment received from the server: Gson fills it from JSON, ORMLite stores it in the
 * Segments table, and Parcelable lets it be passed between components. The offers list comes only
 * from JSON, since it has no column and is not written to the Parcel, so an entity loaded from the
 * database or rebuilt from a Parcel has a null list. The Parcel constructor and writeToParcel
 * share one field order: id, name, icon, position, root category id.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.SegmentsDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * SegmentsEntity is an object for saving data received from server about segments
 *
 */
@DatabaseTable(tableName = "Segments", daoClass = SegmentsDao.class)
public class SegmentsEntity implements Parcelable {

    /**
     * COLUMN/HTTP NAMES
     */
    public static final String SEGMENT_ID = "segmentId";
    private static final String NAME = "name";
    private static final String ICON = "icon";
    public static final String POSITION = "position";
    public static final String ROOT_CATEGORY_ID = "rootCategoryId";

    /**
     * The server sends the segment id under "id", while the column is named segmentId.
     */
    private static final String SEGMENT_ID_HTTP = "id";
    /**
     * A JSON key only; no column uses this name.
     */
    private static final String OFFERS_HTTP = "offers";

    /**
     * Table fields
     */

    @DatabaseField(columnName = SEGMENT_ID, id = true)
    @SerializedName(SEGMENT_ID_HTTP)
    private String mSegmentId;

    @DatabaseField(columnName = NAME)
    @SerializedName(NAME)
    private String mName;

    @DatabaseField(columnName = ICON)
    @SerializedName(ICON)
    private String mIcon;

    /**
     * A primitive int, so when the JSON has no position key the field stays 0.
     */
    @DatabaseField(columnName = POSITION)
    @SerializedName(POSITION)
    private int mPosition;

    @DatabaseField(columnName = ROOT_CATEGORY_ID)
    @SerializedName(ROOT_CATEGORY_ID)
    private String mRootCategoryId;

    @SerializedName(OFFERS_HTTP)
    private List<String> mOffersList;

    public SegmentsEntity() {
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show through
     * getOffersList.
     */
    public SegmentsEntity(String name, String segmentId, String icon, int position, String rootCategoryId,
                          List<String> offersList) {
        mName = name;
        mSegmentId = segmentId;
        mIcon = icon;
        mPosition = position;
        mRootCategoryId = rootCategoryId;
        mOffersList = offersList;
    }


    /**
     * Leaves mOffersList null, because writeToParcel does not write it.
     */
    private SegmentsEntity(Parcel in) {

        mSegmentId = in.readString();
        mName = in.readString();
        mIcon = in.readString();
        mPosition = in.readInt();
        mRootCategoryId = in.readString();
    }

    public static final Creator<SegmentsEntity> CREATOR = new Creator<SegmentsEntity>() {
        @Override
        public SegmentsEntity createFromParcel(Parcel in) {
            return new SegmentsEntity(in);
        }

        @Override
        public SegmentsEntity[] newArray(int size) {
            return new SegmentsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters
     */

    public String getIcon() {
        return mIcon;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the held list itself, which is null unless it came from JSON or the full
     * constructor.
     */
    public List<String> getOffersList() {
        return mOffersList;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRootCategoryId() {
        return mRootCategoryId;
    }

    public String getSegmentId() {
        return mSegmentId;
    }

    /**
     * Setters
     */
    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRootCategoryId(String rootCategoryId) {
        mRootCategoryId = rootCategoryId;
    }

    public void setSegmentId(String segmentId) {
        mSegmentId = segmentId;
    }

    @Override
    public String toString() {
        // Unlike the Parcel and table, this includes the offers list, printed as "null" when it is
        // absent.
        return "SegmentsEntity{" +
                "mSegmentId='" + mSegmentId + '\'' +
                ", mName='" + mName + '\'' +
                ", mIcon='" + mIcon + '\'' +
                ", mPosition=" + mPosition +
                ", mRootCategoryId='" + mRootCategoryId + '\'' +
                ", mOffersList=" + mOffersList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; the offers list is skipped on purpose to
        // match it.
        dest.writeString(mSegmentId);
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeInt(mPosition);
        dest.writeString(mRootCategoryId);
    }
}
