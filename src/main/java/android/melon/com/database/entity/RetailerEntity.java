/*
 * Describes a retailer both as a Gson-mapped server object and as a row of the Retailer table
 * through ORMLite, and lets it travel as a Parcelable. Each column constant also serves as the
 * JSON key, except for the id, which the server sends as "id" but which is stored in the
 * retailerId column. The Parcel constructor reads the six strings in the same order writeToParcel
 * writes them, so a new field has to be added at the same place in both.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.RetailerDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "Retailer", daoClass = RetailerDao.class)
public class RetailerEntity implements Parcelable{

    /**
     * COLUMN/HTTP NAMES
     */
    public static final String RETAILER_ID = "retailerId";
    /**
     * Only RETAILER_ID, NAME, BRAND_LOGO and SEGMENT_ID are public; LOGO and HIGHLIGHTED_LOGO can
     * be used only inside this class.
     */
    public static final String NAME = "name";
    private static final String LOGO = "logo";
    private static final String HIGHLIGHTED_LOGO = "highlightedLogo";
    public static final String BRAND_LOGO = "brandLogo";
    public static final String SEGMENT_ID = "segmentId";

    /**
     * The JSON key for the id differs from its column name, so the field needs separate names for
     * Gson and for ORMLite.
     */
    private static final String CRETAILER_ID_HTTP = "id";

    /**
     * Table fields
     */
    @DatabaseField(columnName = RETAILER_ID, id = true)
    @SerializedName(CRETAILER_ID_HTTP)
    private String mRetailerId;

    @DatabaseField(columnName = NAME)
    @SerializedName(NAME)
    private String mName;

    @DatabaseField(columnName = LOGO)
    @SerializedName(LOGO)
    private String mLogo;

    @DatabaseField(columnName = HIGHLIGHTED_LOGO)
    @SerializedName(HIGHLIGHTED_LOGO)
    private String mHighlightedLogo;

    @DatabaseField(columnName = BRAND_LOGO)
    @SerializedName(BRAND_LOGO)
    private String mBrandLogo;

    /**
     * Uses the same column and JSON name as the segment id in SegmentsEntity.
     */
    @DatabaseField(columnName = SEGMENT_ID)
    @SerializedName(SEGMENT_ID)
    private String mSegmentId;

    public RetailerEntity(){

    }

    /**
     * Reads the six strings in writeToParcel's order: id, name, logo, highlighted logo, brand
     * logo, segment id.
     */
    private RetailerEntity(Parcel in){
        mRetailerId = in.readString();
        mName = in.readString();
        mLogo = in.readString();
        mHighlightedLogo = in.readString();
        mBrandLogo = in.readString();
        mSegmentId = in.readString();
    }

    public static final Creator<RetailerEntity> CREATOR = new Creator<RetailerEntity>() {
        @Override
        public RetailerEntity createFromParcel(Parcel in) {
            return new RetailerEntity(in);
        }

        @Override
        public RetailerEntity[] newArray(int size) {
            return new RetailerEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gettres
     */

    public String getBrandLogo() {
        return mBrandLogo;
    }

    public String getHighlitedLogo() {
        return mHighlightedLogo;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getName() {
        return mName;
    }

    public String getRetailerId() {
        return mRetailerId;
    }

    public String getSegmentId() {
        return mSegmentId;
    }

    /**
     * Setters
     */

    public void setBrandLogo(String brandLogo) {
        mBrandLogo = brandLogo;
    }

    public void setHighlitedLogo(String highlitedLogo) {
        mHighlightedLogo = highlitedLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRetailerId(String retailerId) {
        mRetailerId = retailerId;
    }

    public void setSegmentId(String segmentId) {
        mSegmentId = segmentId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field.
        dest.writeString(mRetailerId);
        dest.writeString(mName);
        dest.writeString(mLogo);
        dest.writeString(mHighlightedLogo);
        dest.writeString(mBrandLogo);
        dest.writeString(mSegmentId);
    }

    @Override
    public String toString() {
        // Lists all six fields; null values print as "null".
        return  "retailerId = " + mRetailerId +
                ", name = " + mName +
                ", logo = " + mLogo +
                ", highlightedLogo = " + mHighlightedLogo +
                ", brandLogo = " + mBrandLogo +
                ", segmentId = " + mSegmentId;
    }
}
