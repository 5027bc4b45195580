/*
 * Holds a user's profile as one row of the User table through ORMLite and can be passed as a
 * Parcelable. The user id string is the primary key, and the column names are public constants.
 * Reading from and writing to a Parcel follow one fixed order of sixteen values, with the two
 * Boolean flags carried as single bytes between the phone number and the wallet currency. ORMLite
 * builds instances through the no-arg constructor, and CREATOR uses the private Parcel
 * constructor.
 */
package android.melon.com.database.entity;

import android.melon.com.database.dao.UserDao;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "User", daoClass = UserDao.class)
public class UserEntity implements Parcelable{

    /**
     * COLUMN NAMES
     */
    public static final String USER_ID = "UserId";
    public static final String NAME = "Name";
    public static final String EMAIL = "Email";
    public static final String FACEBOOK_USER_ID = "FacebookUserId";
    /**
     * The born date is stored as a plain string; nothing here parses or checks its format.
     */
    public static final String BORN_DATE = "BornDate";
    public static final String GENDER = "Gender";
    public static final String COUNTRY = "Country";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String IS_PHONE_VERIFIED = "isPhoneVerified";
    public static final String HAS_STRONG_PASSWORD = "hasStrongPassword";
    public static final String WALLET_CURRENCY = "walletCurrency";
    public static final String CITY = "city";
    public static final String ADDRESS_LINE_1 = "addressLine1";
    public static final String ADDRESS_LINE_2 = "addressLine2";
    public static final String MULTICURRENCY_STATE = "multiCurrencyState";
    public static final String OCCUPATION = "occupation";

    /**
     * Table fields
     */
    @DatabaseField(columnName = USER_ID, id = true)
    private String mUserId;

    @DatabaseField(columnName = NAME)
    private String mName;

    @DatabaseField(columnName = EMAIL)
    private String mEmail;

    @DatabaseField(columnName = FACEBOOK_USER_ID)
    private String mFacebookUserId;

    @DatabaseField(columnName = BORN_DATE)
    private String mBornDate;

    @DatabaseField(columnName = GENDER)
    private String mGender;

    @DatabaseField(columnName = COUNTRY)
    private String mCountry;

    @DatabaseField(columnName = PHONE_NUMBER)
    private String mPhoneNumber;

    /**
     * defaultValue applies to the column; the Java field is a Boolean, so it is null on an entity
     * built with new UserEntity() until a setter runs.
     */
    @DatabaseField(columnName = IS_PHONE_VERIFIED, defaultValue = "0")
    private Boolean mIsPhoneVerified;

    @DatabaseField(columnName = HAS_STRONG_PASSWORD, defaultValue = "0")
    private Boolean mHasStrongPassword;

    @DatabaseField(columnName = WALLET_CURRENCY)
    private String mWalletCurrency;

    @DatabaseField(columnName = CITY)
    private String mCity;

    @DatabaseField(columnName = ADDRESS_LINE_1)
    private String mAddressLine1;

    @DatabaseField(columnName = ADDRESS_LINE_2)
    private String mAddressLine2;

    /**
     * ORMLite maps by columnName, so this field's name need not match its column name.
     */
    @DatabaseField(columnName = MULTICURRENCY_STATE)
    private String multiCurrencyState;

    /**
     * Stored in the column named occupation, not under the field's own name.
     */
    @DatabaseField(columnName = OCCUPATION)
    private String userOccupationType;

    /**
     * Required by ORMLite, which creates rows through a no-arg constructor; all fields start null.
     */
    public UserEntity() {

    }

    private UserEntity(Parcel in) {
        // Must read the sixteen values in exactly the order writeToParcel writes them; one missed
        // read shifts every later field.
        mUserId = in.readString();
        mName = in.readString();
        mEmail = in.readString();
        mFacebookUserId = in.readString();
        mBornDate = in.readString();
        mGender = in.readString();
        mCountry = in.readString();
        mPhoneNumber = in.readString();
        // Any non-zero byte reads as true, so a flag that was null before writing comes back
        // false, not null, after a round trip.
        mIsPhoneVerified = in.readByte() != 0;
        mHasStrongPassword = in.readByte() != 0;
        mWalletCurrency = in.readString();
        mCity = in.readString();
        mAddressLine1 = in.readString();
        mAddressLine2 = in.readString();
        multiCurrencyState = in.readString();
        userOccupationType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor: eight strings, two flag
        // bytes, then six strings.
        dest.writeString(mUserId);
        dest.writeString(mName);
        dest.writeString(mEmail);
        dest.writeString(mFacebookUserId);
        dest.writeString(mBornDate);
        dest.writeString(mGender);
        dest.writeString(mCountry);
        dest.writeString(mPhoneNumber);
        // The flags are written as single bytes, and a null flag is written like false. For
        // example, true writes byte 1 and false writes 0.
        dest.writeByte((byte) (Boolean.TRUE.equals(mIsPhoneVerified) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(mHasStrongPassword) ? 1 : 0));
        // Strings resume after the two flag bytes, matching the reads after readByte in the Parcel
        // constructor.
        dest.writeString(mWalletCurrency);
        dest.writeString(mCity);
        dest.writeString(mAddressLine1);
        dest.writeString(mAddressLine2);
        dest.writeString(multiCurrencyState);
        dest.writeString(userOccupationType);
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * Getters
     */

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public String getBornDate() {
        return mBornDate;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFacebookUserId() {
        return mFacebookUserId;
    }

    public String getGender() {
        return mGender;
    }

    public String getMultiCurrencyState() {
        return multiCurrencyState;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserOccupationType() {
        return userOccupationType;
    }

    public String getWalletCurrency() {
        return mWalletCurrency;
    }

    /**
     * Returns the boxed flag, which may be null; unboxing it into a boolean then throws a
     * NullPointerException.
     */
    public Boolean hasStrongPassword() {
        return mHasStrongPassword;
    }

    /**
     * Like hasStrongPassword, this can return null when the flag was never set or loaded.
     */
    public Boolean isPhoneNumberVerified() {
        return mIsPhoneVerified;
    }

    /**
     * Setters
     */
    public void setAddressLine1(String addressLine1) {
        mAddressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        mAddressLine2 = addressLine2;
    }

    public void setBornDate(String bornDate) {
        mBornDate = bornDate;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFacebookUserId(String facebookUserId) {
        mFacebookUserId = facebookUserId;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    /**
     * Takes a primitive boolean, so this setter cannot put the field back to null.
     */
    public void setHasStrongPassword(boolean hasStrongPassword) {
        mHasStrongPassword = hasStrongPassword;
    }

    /**
     * Autoboxes the primitive argument into the Boolean field, so after this call the flag is
     * never null.
     */
    public void setIsPhoneNumberVerified(boolean isPhoneNumberVerified) {
        mIsPhoneVerified = isPhoneNumberVerified;
    }

    public void setMultiCurrencyState(String multiCurrencyState) {
        this.multiCurrencyState = multiCurrencyState;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserOccupationType(String userOccupationType) {
        this.userOccupationType = userOccupationType;
    }

    public void setWalletCurrency(String walletCurrency) {
        mWalletCurrency = walletCurrency;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields; unset string fields and flags show as "null".
        return "UserEntity{" +
                "mUserId='" + mUserId + '\'' +
                ", mName='" + mName + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mFacebookUserId='" + mFacebookUserId + '\'' +
                ", mBornDate='" + mBornDate + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mPhoneNumber='" + mPhoneNumber + '\'' +
                ", mIsPhoneVerified=" + mIsPhoneVerified +
                ", mHasStrongPassword=" + mHasStrongPassword +
                ", mWalletCurrency='" + mWalletCurrency + '\'' +
                ", mCity='" + mCity + '\'' +
                ", mAddressLine1='" + mAddressLine1 + '\'' +
                ", mAddressLine2='" + mAddressLine2 + '\'' +
                ", multiCurrencyState='" + multiCurrencyState + '\'' +
                ", userOccupationType='" + userOccupationType + '\'' +
                '}';
    }
}
