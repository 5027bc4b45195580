/*
 * Holds one offer as a row of the Offers table, as a JSON object from the server and as a Parcel.
 * The server keys are declared separately in the *_HTTP constants and point to the same strings as
 * the column constants, except the id, where JSON "id" fills the offerId column. The lower-case
 * title, currency, unit of measure, pin and sync flags and creation date have columns but no
 * @SerializedName key. mTempCurrency has neither, and it is not parceled, so it exists only in
 * memory. writeToParcel and the private Parcel constructor share one field order.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.OffersDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

/**
 * The daoClass attribute makes ORMLite build an OffersDao for the Offers table.
 */
@DatabaseTable(daoClass = OffersDao.class, tableName = "Offers")
public class OffersEntity implements Parcelable {

    public static final String OFFERS_ENTITY_SIZE_TITLE = "TITLE";
    public static final String OFFER_ID = "offerId";
    public static final String TITLE = "title";
    /**
     * Column for a lower-case copy of the title, set only through setLowerCaseTitle(String);
     * nothing in this class derives it from mTitle, so code that changes the title must also set
     * this value.
     */
    public static final String TITLE_LOWER_CASE = "title_lo";
    public static final String ACTIVE_TO = "activeTo";
    public static final String CARDTYPE_ID = "cardTypeId";
    public static final String ACTIVE_FROM = "activeFrom";
    public static final String RETAILER_ID = "retailerId";
    public static final String CATEGORY_ID = "categoryId";
    public static final String IS_PINNED = "isPinned";
    public static final String IS_SYNCRONIZED = "isSynchronized";
    public static final String CREATION_DATE = "creationDate";
    /**
     * Explicit name of the index that ORMLite creates on the isPinned column (see mIsPinned).
     */
    public static final String IS_PINNED_INDEX = "Offers_isPinned_idx";

    /**
     * Keys in the server JSON; each one pairs with a column constant of the same string, except
     * OFFER_ID_HTTP.
     */
    private static final String OFFER_ID_HTTP = "id";
    private static final String TITLE_HTTP = "title";
    private static final String DESCRIPTION_HTTP = "description";
    private static final String IMAGE_HTTP = "image";
    private static final String PRICE_OLD_HTTP = "priceOld";
    private static final String PRICE_NEW_HTTP = "priceNew";
    private static final String DISCOUNT_PERCENTAGE_HTTP = "discountPercentage";
    private static final String ACTIVE_FROM_HTTP = "activeFrom";
    private static final String ACTIVE_TO_HTTP = "activeTo";
    private static final String RETAILER_ID_HTTP = "retailerId";
    private static final String CARD_TYPE_ID_HTTP = "cardTypeId";
    private static final String CATEGORY_ID_HTTP = "categoryId";
    private static final String SIZE_HTTP = "size";

    private static final String DESCRIPTION = "description";
    private static final String IMAGE = "image";
    private static final String PRICE_OLD = "priceOld";
    private static final String PRICE_NEW = "priceNew";
    private static final String DISCOUNT_PERCENTAGE = "discountPercentage";
    private static final String SIZE = "size";
    private static final String CURRENCY = "currency";
    private static final String UNIT_OF_MEASURE ="unitOfMeasure";

    /**
     * Primary key; the server's "id" field fills the offerId column.
     */
    @SerializedName(OFFER_ID_HTTP)
    @DatabaseField(columnName = OFFER_ID, id = true)
    private String mOfferId;

    @SerializedName(TITLE_HTTP)
    @DatabaseField(columnName = TITLE)
    private String mTitle;

    @DatabaseField(columnName = TITLE_LOWER_CASE)
    private String mTitleLowerCase;

    @SerializedName(DESCRIPTION_HTTP)
    @DatabaseField(columnName = DESCRIPTION)
    private String mDescription;

    @SerializedName(IMAGE_HTTP)
    @DatabaseField(columnName = IMAGE)
    private String mImage;

    /**
     * Prices and the discount are primitive floats, so a JSON object without these keys leaves
     * them at 0 rather than null.
     */
    @SerializedName(PRICE_OLD_HTTP)
    @DatabaseField(columnName = PRICE_OLD)
    private float mPriceOld;

    @SerializedName(PRICE_NEW_HTTP)
    @DatabaseField(columnName = PRICE_NEW)
    private float mPriceNew;

    @SerializedName(DISCOUNT_PERCENTAGE_HTTP)
    @DatabaseField(columnName = DISCOUNT_PERCENTAGE)
    private float mDiscountPercentage;

    /**
     * Active dates are kept as strings, exactly as they arrive in the JSON; this class does no
     * date parsing.
     */
    @SerializedName(ACTIVE_FROM_HTTP)
    @DatabaseField(columnName = ACTIVE_FROM)
    private String mActiveFrom;

    @SerializedName(ACTIVE_TO_HTTP)
    @DatabaseField(columnName = ACTIVE_TO)
    private String mActiveTo;

    @SerializedName(RETAILER_ID_HTTP)
    @DatabaseField(columnName = RETAILER_ID)
    private String mRetailerId;

    @SerializedName(CARD_TYPE_ID_HTTP)
    @DatabaseField(columnName = CARDTYPE_ID)
    private String mCardTypeId;

    @SerializedName(CATEGORY_ID_HTTP)
    @DatabaseField(columnName = CATEGORY_ID)
    private String mCategoryId;

    @SerializedName(SIZE_HTTP)
    @DatabaseField(columnName = SIZE)
    private String mSize;

    @DatabaseField(columnName = CURRENCY)
    private String mCurrency;

    @DatabaseField(columnName = UNIT_OF_MEASURE)
    private String mUnitOfMasure;

    private String mTempCurrency;

    /**
     * Indexed under the name IS_PINNED_INDEX, which supports queries that filter on the pinned
     * flag.
     */
    @DatabaseField(columnName = IS_PINNED, index = true, indexName = IS_PINNED_INDEX)
    private boolean mIsPinned;

    @DatabaseField(columnName = IS_SYNCRONIZED)
    private boolean mIsSynchronized;

    /**
     * Creation date stored as a string; it is the last value in the Parcel.
     */
    @DatabaseField(columnName = CREATION_DATE, defaultValue = "")
    private String mCreationDate;

    /**
     * Must mirror writeToParcel field for field: three floats follow the image, two flag bytes
     * follow the unit of measure, and the creation date comes last. mTempCurrency is not read.
     */
    private OffersEntity(Parcel in) {
        mOfferId = in.readString();
        mTitle = in.readString();
        mTitleLowerCase = in.readString();
        mDescription = in.readString();
        mImage = in.readString();
        mPriceOld = in.readFloat();
        mPriceNew = in.readFloat();
        mDiscountPercentage = in.readFloat();
        mActiveFrom = in.readString();
        mActiveTo = in.readString();
        mRetailerId = in.readString();
        mCardTypeId = in.readString();
        mCategoryId = in.readString();
        mSize = in.readString();
        mCurrency = in.readString();
        mUnitOfMasure = in.readString();
        // Any non-zero byte reads back as true.
        mIsPinned = in.readByte() != 0;
        mIsSynchronized = in.readByte() != 0;
        mCreationDate = in.readString();
    }

    public OffersEntity() {
    }

    /**
     * Factory that Android uses to rebuild an offer from a Parcel through the private constructor.
     */
    public static final Creator<OffersEntity> CREATOR = new Creator<OffersEntity>() {
        @Override
        public OffersEntity createFromParcel(Parcel in) {
            return new OffersEntity(in);
        }

        @Override
        public OffersEntity[] newArray(int size) {
            return new OffersEntity[size];
        }
    };

    public String getOfferId() {
        return mOfferId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setLowerCaseTitle(String lowerCaseTitle) {
        mTitleLowerCase = lowerCaseTitle;
    }

    /**
     * Takes no argument and returns the stored lower-case title without changing it; the
     * one-argument overload above is the one that sets it.
     */
    public String setLowerCaseTitle() {
        return mTitleLowerCase;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public float getPriceOld() {
        return mPriceOld;
    }

    public float getPriceNew() {
        return mPriceNew;
    }

    public float getDiscountPercentage() {
        return mDiscountPercentage;
    }

    public String getActiveFrom() {
        return mActiveFrom;
    }

    public String getActiveTo() {
        return mActiveTo;
    }

    public String getRetailerId() {
        return mRetailerId;
    }

    public String getCardTypeId() {
        return mCardTypeId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getSize() {
        return mSize;
    }

    public boolean getIsPinned() {
        return mIsPinned;
    }

    public void setIsPinned(boolean isPinned) {
        mIsPinned = isPinned;
    }

    public boolean getIsSynchronized() {
        return mIsSynchronized;
    }

    public void setIsSynchronized(boolean isSynchronized) {
        mIsSynchronized = isSynchronized;
    }

    /**
     * Sets the primary key, so later ORMLite saves and updates address the row with the new id.
     */
    public void setmOfferId(String offerId) {
        mOfferId = offerId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setPriceOld(float priceOld) {
        mPriceOld = priceOld;
    }

    public void setPriceNew(float priceNew) {
        mPriceNew = priceNew;
    }

    public void setDiscountPercentage(float discountPercentage) {
        mDiscountPercentage = discountPercentage;
    }

    public void setmActiveFrom(String activeFrom) {
        mActiveFrom = activeFrom;
    }

    public void setActiveTo(String activeTo) {
        this.mActiveTo = activeTo;
    }

    public void setRetailerId(String retailerId) {
        mRetailerId = retailerId;
    }

    public void setCardTypeId(String cardTypeId) {
        mCardTypeId = cardTypeId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setSize(String size) {
        mSize = size;
    }

    public String getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(String creationDate) {
        this.mCreationDate = creationDate;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    /**
     * In-memory currency kept apart from the stored mCurrency; setting it does not change what
     * getCurrency returns.
     */
    public String getTempCurrency() {
        return mTempCurrency;
    }

    public void setTempCurrency(String tempCurrency) {
        this.mTempCurrency = tempCurrency;
    }

    public String getUnitOfMasure() {
        return mUnitOfMasure;
    }

    public void setUnitOfMasure(String unitOfMasure) {
        this.mUnitOfMasure = unitOfMasure;
    }

    @Override
    public String toString() {
        // Lists every field, including mTempCurrency, except mCreationDate.
        final StringBuffer sb = new StringBuffer("OffersEntity{");
        sb.append("mOfferId='").append(mOfferId).append('\'');
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", mTitleLowerCase='").append(mTitleLowerCase).append('\'');
        sb.append(", mDescription='").append(mDescription).append('\'');
        sb.append(", mImage='").append(mImage).append('\'');
        sb.append(", mPriceOld=").append(mPriceOld);
        sb.append(", mPriceNew=").append(mPriceNew);
        sb.append(", mDiscountPercentage=").append(mDiscountPercentage);
        sb.append(", mActiveFrom='").append(mActiveFrom).append('\'');
        sb.append(", mActiveTo='").append(mActiveTo).append('\'');
        sb.append(", mRetailerId='").append(mRetailerId).append('\'');
        sb.append(", mCardTypeId='").append(mCardTypeId).append('\'');
        sb.append(", mCategoryId='").append(mCategoryId).append('\'');
        sb.append(", mSize='").append(mSize).append('\'');
        sb.append(", mCurrency='").append(mCurrency).append('\'');
        sb.append(", mUnitOfMasure='").append(mUnitOfMasure).append('\'');
        sb.append(", mTempCurrency='").append(mTempCurrency).append('\'');
        sb.append(", mIsPinned=").append(mIsPinned);
        sb.append(", mIsSynchronized=").append(mIsSynchronized);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order read back by the Parcel constructor; mTempCurrency is left out, so an
        // unparceled copy has it null.
        dest.writeString(mOfferId);
        dest.writeString(mTitle);
        dest.writeString(mTitleLowerCase);
        dest.writeString(mDescription);
        dest.writeString(mImage);
        dest.writeFloat(mPriceOld);
        dest.writeFloat(mPriceNew);
        dest.writeFloat(mDiscountPercentage);
        dest.writeString(mActiveFrom);
        dest.writeString(mActiveTo);
        dest.writeString(mRetailerId);
        dest.writeString(mCardTypeId);
        dest.writeString(mCategoryId);
        dest.writeString(mSize);
        dest.writeString(mCurrency);
        dest.writeString(mUnitOfMasure);
        // Each flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (mIsPinned ? 1 : 0));
        dest.writeByte((byte) (mIsSynchronized ? 1 : 0));
        dest.writeString(mCreationDate);
    }
}
