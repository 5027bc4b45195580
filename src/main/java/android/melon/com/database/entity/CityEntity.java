/*
 * Maps one city, an id and a name, to the City table, to JSON and to a Parcel. The JSON "id" key
 * fills the cityId column, the name uses "name" as both column and key, and the Parcel carries the
 * id first and then the name.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.CityDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(daoClass = CityDao.class, tableName = "City")
public class CityEntity implements Parcelable {

    /**
     * CITY_NAME and NAME hold the same string; one names the column and the other the JSON key.
     */
    private static final String CITY_ID_HTTP = "id";
    private static final String CITY_NAME = "name";
    private static final String CITY_ID = "cityId";
    private static final String NAME = "name";

    @DatabaseField(columnName = CITY_ID, id = true)
    @SerializedName(CITY_ID_HTTP)
    private String mCityId;

    @DatabaseField(columnName = CITY_NAME)
    @SerializedName(NAME)
    private String mName;

    public CityEntity() {
    }

    /**
     * Reads the id and then the name, the order writeToParcel writes them; changing only one side
     * swaps the two values.
     */
    private CityEntity(Parcel in) {
        mCityId = in.readString();
        mName = in.readString();
    }

    public String getCityId() {
        return mCityId;
    }

    public String getName() {
        return mName;
    }

    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel in) {
            return new CityEntity(in);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(mCityId);
        dest.writeString(mName);
    }

    @Override
    public String toString() {
        // Produces "cityId = <id>, name = <name>", with both labels taken from the column
        // constants.
        StringBuilder detailString = StringBuilderHelpers.startBuilder(10, CITY_ID + " = ")
                .append(mCityId).append(", ")
                .append(CITY_NAME + " = ").append(mName);

        return detailString.toString();
    }
}
