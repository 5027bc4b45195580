/*
 * Holds one card record in three forms: a row of the Cards table, a JSON object and an Android
 * Parcel. ORMLite reads the table through the column-name constants. Gson reads the JSON through
 * the @SerializedName keys, which mostly reuse the same strings. writeToParcel and the private
 * Parcel constructor carry the same fields in one fixed order. The card type is kept twice, as a
 * plain id string and as a foreign CardTypesEntity that ORMLite loads with the card, and
 * getFrontSideImage falls back to that entity's detailed image.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.CardsDao;
import android.melon.com.database.utils.ColorUtils;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import com.google.gson.annotations.SerializedName;

/**
 * The daoClass attribute makes ORMLite build a CardsDao for this table instead of a generic DAO.
 */
@DatabaseTable(daoClass = CardsDao.class, tableName = "Cards")
public class CardsEntity implements Parcelable {

    public static final String CARD_ID = "cardId";
    public static final String CARD_ID_HTTP = "id";
    public static final String CARD_TYPE_ID = "cardTypeId";
    public static final String BARCODE_TYPE = "barcodeType";
    public static final String FRONT_SIDE_IMAGE = "frontSideImage";
    public static final String NUMBER = "number";
    public static final String POSITION = "position";
    public static final String IS_REMOVED = "isRemoved";
    public static final String IS_SYNCHRONIZED = "isSynchronized";
    public static final String IS_POSITION_SYNCHRONIZED = "isPositionSynchronized";
    public static final String NOTES = "notes";
    public static final String TITLE = "title";
    public static final String REAR_SIDE_IMAGE = "rearSideImage";
    public static final String COLOR = "color";


    /**
     * JSON key of the nested card type object, while CARD_TYPE_FOREIGN_ID names the column that
     * holds only that type's id.
     */
    public static final String CARDTYPE_HTTP = "cardType";
    private static final String CARD_TYPE_FOREIGN_ID = "card_type_foreign_id";

    /**
     * Primary key of the table, filled from the JSON "id" field; getId derives a numeric id from
     * it.
     */
    @DatabaseField(columnName = CARD_ID, id = true)
    @SerializedName(CARD_ID_HTTP)
    private String mCardId;

    @DatabaseField(columnName = CARD_TYPE_ID)
    @SerializedName(CARD_TYPE_ID)
    private String mCardTypeId;

    /**
     * The column stores just the foreign id, and foreignAutoRefresh makes ORMLite load the full
     * CardTypesEntity whenever this card is read; Gson fills it from the nested "cardType" object.
     */
    @DatabaseField(columnName = CARD_TYPE_FOREIGN_ID, foreign = true, foreignAutoRefresh = true)
    @SerializedName(CARDTYPE_HTTP)
    private CardTypesEntity mCardTypeEntity;

    @DatabaseField(columnName = BARCODE_TYPE)
    @SerializedName(BARCODE_TYPE)
    private String mBarcodeType;

    @DatabaseField(columnName = FRONT_SIDE_IMAGE)
    @SerializedName(FRONT_SIDE_IMAGE)
    private String mFrontSideImage;

    @DatabaseField(columnName = NUMBER)
    @SerializedName(NUMBER)
    private String mNumber;

    @DatabaseField(columnName = POSITION)
    @SerializedName(POSITION)
    private int mPosition;

    @DatabaseField(columnName = IS_REMOVED)
    private boolean mIsRemoved;

    @DatabaseField(columnName = IS_SYNCHRONIZED)
    private boolean mIsSynchronized;

    /**
     * Boxed Boolean set to true both in Java and as the column default, so new objects and rows
     * stored without a value both start as position-synchronized.
     */
    @DatabaseField(columnName = IS_POSITION_SYNCHRONIZED, defaultValue = "true")
    private Boolean mIsPositionSynchronized = true;

    @DatabaseField(columnName = NOTES)
    @SerializedName(NOTES)
    private String mNotes;

    @DatabaseField(columnName = TITLE)
    @SerializedName(TITLE)
    private String mTitle;

    @DatabaseField(columnName = REAR_SIDE_IMAGE)
    @SerializedName(REAR_SIDE_IMAGE)
    private String mRearSideImage;

    @DatabaseField(columnName = COLOR)
    @SerializedName(COLOR)
    private String mColor;

    /**
     * Numeric id with no column and no parcel slot; it stays 0 until getId computes it.
     */
    private long mId;

    public CardsEntity() {
    }

    /**
     * Assign all the database fields of the given card to the current object
     *
     * @param oldCard card entity to copy
     */
    public CardsEntity(CardsEntity oldCard) {
        // Field references are copied as they are, so the copy shares the same CardTypesEntity
        // instance; mId is not copied and getId recomputes it from the copied mCardId.
        this.mCardId = oldCard.mCardId;
        this.mCardTypeId = oldCard.mCardTypeId;
        this.mCardTypeEntity = oldCard.mCardTypeEntity;
        this.mBarcodeType = oldCard.mBarcodeType;
        this.mFrontSideImage = oldCard.mFrontSideImage;
        this.mNumber = oldCard.mNumber;
        this.mPosition = oldCard.mPosition;
        this.mIsRemoved = oldCard.mIsRemoved;
        this.mIsSynchronized = oldCard.mIsSynchronized;
        this.mIsPositionSynchronized = oldCard.mIsPositionSynchronized;
        this.mNotes = oldCard.mNotes;
        this.mTitle = oldCard.mTitle;
        this.mRearSideImage = oldCard.mRearSideImage;
        this.mColor = oldCard.mColor;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added or moved on only
     * one side makes every later field read the wrong data.
     */
    private CardsEntity(Parcel in) {
        mCardId = in.readString();
        mCardTypeId = in.readString();
        mCardTypeEntity = in.readParcelable(CardTypesEntity.class.getClassLoader());
        mBarcodeType = in.readString();
        mFrontSideImage = in.readString();
        mNumber = in.readString();
        mPosition = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        mIsRemoved = in.readByte() != 0;
        mIsSynchronized = in.readByte() != 0;
        mIsPositionSynchronized = in.readByte() != 0;
        mNotes = in.readString();
        mTitle = in.readString();
        mRearSideImage = in.readString();
        mColor = in.readString();
    }

    /**
     * Factory that Android uses to rebuild a card from a Parcel through the private constructor
     * above.
     */
    public static final Creator<CardsEntity> CREATOR = new Creator<CardsEntity>() {
        @Override
        public CardsEntity createFromParcel(Parcel in) {
            return new CardsEntity(in);
        }

        @Override
        public CardsEntity[] newArray(int size) {
            return new CardsEntity[size];
        }
    };

    public long getId() {
        // Derives the id lazily from the String hash of mCardId; for example, the card id "a"
        // gives 97. A null mCardId leaves 0, and an id whose hash is 0 is recomputed on each call
        // but still returns 0.
        if (mId == 0 && mCardId!=null) {
            mId = mCardId.hashCode();
        }
        return mId;
    }

    public String getCardId() {
        return mCardId;
    }

    public void setCardId(String cardId) {
        this.mCardId = cardId;
    }


    public CardTypesEntity getCardTypeEntity() {
        return mCardTypeEntity;
    }

    public void setCardTypeEntity(CardTypesEntity cardTypeEntity) {
        this.mCardTypeEntity = cardTypeEntity;
    }

    public String getBarcodeType() {
        return mBarcodeType;
    }

    public void setBarcodeType(String barcodeType) {
        this.mBarcodeType = barcodeType;
    }

    public String getFrontSideImage() {
        // Uses the card's own front image when it is set; only when it is null does it take the
        // card type's detailed image, and it returns null when there is no card type entity.
        String imageUrl = mFrontSideImage;
        if (mFrontSideImage == null && mCardTypeEntity != null) {
            imageUrl = mCardTypeEntity.getDetailedImage();
        }
        return imageUrl;
    }

    /**
     * Raw column value without the card type fallback, so writing it back never copies the type's
     * image into the card.
     */
    public String getFrontSideImageDB() {
        return mFrontSideImage;
    }

    public void setFrontSideImage(String frontSideImage) {
        this.mFrontSideImage = frontSideImage;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public boolean getIsRemoved() {
        return mIsRemoved;
    }

    public void setIsRemoved(boolean isRemoved) {
        this.mIsRemoved = isRemoved;
    }

    public boolean getIsSynchronized() {
        return mIsSynchronized;
    }

    public void setIsSynchronized(boolean isSynchronized) {
        this.mIsSynchronized = isSynchronized;
    }

    public boolean getIsPositionSynchronized() {
        return mIsPositionSynchronized;
    }

    public void setIsPositionSynchronized(boolean isPositionSynchronized) {
        mIsPositionSynchronized = isPositionSynchronized;
    }

    public void setCardTypeId(String cardTypeId) {
        mCardTypeId = cardTypeId;
    }

    public String getCardTypeId() {
        return mCardTypeId;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String notes) {
        this.mNotes = notes;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getRearSideImage() {
        return mRearSideImage;
    }

    public void setRearSideImage(String rearSideImage) {
        this.mRearSideImage = rearSideImage;
    }

    public int getColorInt() {
        // Parses the stored color string through ColorUtils, passing the fixed int literal as the
        // default argument.
        return ColorUtils.getColorFromString(mColor, -14653505);
    }

    public String getColor() {
        return mColor;
    }

    public void setColor(int color) {
        // Stores an int color as the hex string that ColorUtils produces, so getColor returns a
        // string and getColorInt converts it back.
        mColor = ColorUtils.getRGBInHex(color);
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    @Override
    public String toString() {
        // Builds a "name = value" listing labelled with the column constants, starting from a
        // builder that StringBuilderHelpers seeds with the first label.
        StringBuilder detailString = StringBuilderHelpers.startBuilder(15, CARD_ID + " = ")
                .append(mCardId).append(", ")
                .append(CARD_TYPE_ID + " = ").append(mCardTypeId).append(", ")
                .append(BARCODE_TYPE + " = ").append(mBarcodeType).append(", ")
                .append(FRONT_SIDE_IMAGE + " = ").append(mFrontSideImage).append(", ")
                .append(NUMBER + " = ").append(mNumber).append(", ")
                .append(POSITION + " = ").append(mPosition).append(", ")
                .append(IS_REMOVED + " = ").append(mIsRemoved).append(", ")
                .append(IS_SYNCHRONIZED + " = ").append(mIsSynchronized).append(", ")
                .append(IS_POSITION_SYNCHRONIZED + " = ").append(mIsPositionSynchronized).append(", ")
                .append(CARD_TYPE_FOREIGN_ID + " = ").append(mCardTypeEntity).append(NOTES + " = ").append(mNotes).append(TITLE + " = ").append(mTitle).append(REAR_SIDE_IMAGE + " = ").append(mRearSideImage).append(COLOR + " = ");

        return detailString.append(mColor).append(", ").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // This order is the wire format that the Parcel constructor reads back; mId is not
        // written, so an unparceled card recomputes it through getId.
        dest.writeString(mCardId);
        dest.writeString(mCardTypeId);
        // The nested card type is written with its own Parcelable logic and read back with the
        // CardTypesEntity class loader.
        dest.writeParcelable(mCardTypeEntity, i);
        dest.writeString(mBarcodeType);
        dest.writeString(mFrontSideImage);
        dest.writeString(mNumber);
        dest.writeInt(mPosition);
        dest.writeByte((byte) (mIsRemoved ? 1 : 0));
        dest.writeByte((byte) (mIsSynchronized ? 1 : 0));
        dest.writeByte((byte) (mIsPositionSynchronized ? 1 : 0));
        dest.writeString(mNotes);
        dest.writeString(mTitle);
        dest.writeString(mRearSideImage);
        dest.writeString(mColor);
    }

}
