/*
 * Describes the merchant behind a reward, read from JSON and kept in the RewardsMerchant table.
 * merchantId is the primary key and is filled from the JSON id key. RewardsEntity stores only this
 * id and loads the rest through ORMLite's foreign refresh. It is Serializable so a serialized
 * reward can carry its merchant.
 */
package android.melon.com.database.entity.rewards;

import android.melon.com.database.dao.RewardsMerchantDao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(daoClass = RewardsMerchantDao.class, tableName = "RewardsMerchant")
public class RewardsMerchant  implements Serializable{


    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String LOGO = "logo";
    public static final String MERCHANT_ID = "merchantId";


    /**
     * Used as the column name, while the SerializedName on tAndCURL repeats the literal as the
     * JSON key.
     */
    private static final String T_AND_C_URL = "termsAndConditionsUrl";

    @DatabaseField(columnName = MERCHANT_ID, id = true)
    @SerializedName(ID)
    private String merchantId;

    @DatabaseField(columnName = LOGO)
    @SerializedName("logo")
    private String logo;

    @DatabaseField(columnName = NAME)
    @SerializedName("name")
    private String name;

    @DatabaseField(columnName = T_AND_C_URL)
    @SerializedName("termsAndConditionsUrl")
    private String tAndCURL;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String gettAndCURL() {
        return tAndCURL;
    }

    public void settAndCURL(String tAndCURL) {
        this.tAndCURL = tAndCURL;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
