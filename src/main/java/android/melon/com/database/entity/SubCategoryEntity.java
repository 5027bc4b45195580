/*
 * Represents a subcategory as a Gson-mapped server object and as a row of the SubCategory table,
 * and supports Parcel transfer. Id, name and position are read from JSON, with the id under the
 * key "id". The root category id has a column but no JSON name, so it is filled from the database
 * or through setRootCategoryId. The Parcel constructor reads the four fields in the order
 * writeToParcel writes them: id, name, position, root category id.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.SubCategoryDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(tableName = "SubCategory", daoClass = SubCategoryDao.class)
public class SubCategoryEntity implements Parcelable {

    /**
     * COLUMN/HTTP NAMES
     */
    public static final String SUBCATEGORY_ID = "subcategoryId";
    public static final String NAME = "name";
    public static final String POSITION = "position";
    public static final String ROOT_CATEGORY_ID = "rootCategoryId";

    /**
     * The server sends the subcategory id as "id", while the column is named subcategoryId.
     */
    private static final String SUBCATEGORY_ID_HTTP = "id";

    /**
     * Table fields
     */
    @DatabaseField(columnName = SUBCATEGORY_ID, id = true)
    @SerializedName(SUBCATEGORY_ID_HTTP)
    private String mSubcategoryId;

    @DatabaseField(columnName = NAME)
    @SerializedName(NAME)
    private String mName;

    /**
     * A primitive int, so a missing JSON position leaves 0.
     */
    @DatabaseField(columnName = POSITION)
    @SerializedName(POSITION)
    private int mPosition;

    @DatabaseField(columnName = ROOT_CATEGORY_ID)
    private String mRootCategoryId;


    public SubCategoryEntity() {

    }

    /**
     * Must mirror writeToParcel; reading position with readInt between the strings keeps the
     * stream aligned.
     */
    private SubCategoryEntity(Parcel in) {
        mSubcategoryId = in.readString();
        mName = in.readString();
        mPosition = in.readInt();
        mRootCategoryId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same four fields in the same order the Parcel constructor reads them.
        dest.writeString(mSubcategoryId);
        dest.writeString(mName);
        dest.writeInt(mPosition);
        dest.writeString(mRootCategoryId);
    }

    public static final Creator<SubCategoryEntity> CREATOR = new Creator<SubCategoryEntity>() {
        @Override
        public SubCategoryEntity createFromParcel(Parcel in) {
            return new SubCategoryEntity(in);
        }

        @Override
        public SubCategoryEntity[] newArray(int size) {
            return new SubCategoryEntity[size];
        }
    };

    /**
     * Getters
     */

    public String getName() {
        return mName;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRootCategoryId() {
        return mRootCategoryId;
    }

    public String getSubcategoryId() {
        return mSubcategoryId;
    }

    /**
     * Setters
     */

    public void setName(String name) {
        mName = name;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRootCategoryId(String rootCategoryId) {
        mRootCategoryId = rootCategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        mSubcategoryId = subcategoryId;
    }

    @Override
    public String toString() {
        // Prints all four fields, with null strings shown as "null".
        return "subcategoryId = " + mSubcategoryId +
                ", name = " + mName +
                ", position = " + mPosition +
                ", rootCategoryId = " + mRootCategoryId;
    }
}
