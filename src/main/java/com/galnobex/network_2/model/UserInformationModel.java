/*
 * Holds the user's profile as sent by the server, parsed by Gson and convertible into a UserEntity
 * for local storage. The public constants hold JSON key names, and some of them also name fields
 * in the annotations. getUserEntity copies the profile into a new entity but takes the user id
 * from app preferences, not from the response, and a null Boolean flag leaves the entity's own
 * value. The getters for the two Boolean flags turn null into false.
 */
package com.galnobex.network_2.model;

import android.melon.com.database.entity.UserEntity;

import com.galnobex.network_2.response.BaseResponse;

import auth.FacebookInfoModel;

import app.settings2.AppPreferences;

import com.google.gson.annotations.SerializedName;

public class UserInformationModel extends BaseResponse {


    /**
     * These constants are public, so other code can use the same key names; WALLET_CURRENCY and
     * ACCEPTED_LEGAL_DOCS annotate no field here, and several other fields repeat their key as a
     * literal instead.
     */
    public static final String HAS_STRONG_PASSWORD = "hasStrongPassword";
    public static final String MULTI_CURRENCY_STATE = "multiCurrencyState";
    public static final String WALLET_CURRENCY = "walletCurrency";
    public static final String ACCEPTED_LEGAL_DOCS = "documents";
    public static final String OCCUPATION = "occupation";
    public static final String VERIFIED_PHONE_NUMBER = "verifiedPhoneNumber";

    public static final String EMAIL = "email";
    public static final String NAME = "name";

    public static final String GENDER = "gender";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String BIRTHDAY = "birthday";
    public static final String COUNTRY = "countryCode";
    public static final String CITY = "city";
    public static final String ADDRESS_LINE_1 = "addressLine1";
    public static final String ADDRESS_LINE_2 = "addressLine2";

    @SerializedName("facebook")
    private FacebookInfoModel mFacebookInfoModel;

    @SerializedName("name")
    private String mName;

    @SerializedName("email")
    private String mEmail;

    /**
     * Boxed so that a missing key stays null and can be told apart from an explicit false.
     */
    @SerializedName(HAS_STRONG_PASSWORD)
    private Boolean mHasStrongPassword;

    @SerializedName(MULTI_CURRENCY_STATE)
    private String multiCurrencyState;

    @SerializedName(OCCUPATION)
    private String occupation;


    @SerializedName("gender")
    private String mGender;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @SerializedName("birthday")
    private String mBornDate;

    @SerializedName("countryCode")
    private String mCountry;

    @SerializedName("city")
    private String mCity;

    @SerializedName("addressLine1")
    private String mAddressLine1;

    @SerializedName("addressLine2")
    private String mAddressLine2;

    @SerializedName("verifiedPhoneNumber")
    private Boolean mIsPhoneNumberVerified;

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

    public FacebookInfoModel getFacebookInfoModel() {
        return mFacebookInfoModel;
    }

    public String getGender() {
        return mGender;
    }

    /**
     * A null flag, when the key was missing, is reported as false.
     */
    public Boolean getHasStrongPassword() {
        return mHasStrongPassword != null ? mHasStrongPassword : false;
    }

    public String getMultiCurrencyState() {
        return multiCurrencyState;
    }

    public String getName() {
        return mName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Each call builds a new entity. The user id comes from the preferences key "user_id_key" and
     * is null if nothing is stored there.
     */
    public UserEntity getUserEntity() {
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(new AppPreferences().preferences.getString("user_id_key", null));
        userEntity.setName(mName);
        userEntity.setEmail(mEmail);
        // The Facebook id is copied only when a facebook object was parsed; otherwise the entity
        // keeps its own value.
        if (mFacebookInfoModel != null){
            userEntity.setFacebookUserId(mFacebookInfoModel.getId());
        }
        userEntity.setBornDate(mBornDate);
        userEntity.setGender(mGender);
        userEntity.setCountry(mCountry);
        userEntity.setPhoneNumber(mPhoneNumber);
        userEntity.setCity(mCity);
        userEntity.setAddressLine1(mAddressLine1);
        userEntity.setAddressLine2(mAddressLine2);
        // Both Boolean flags are passed on only when present, so a missing key never overwrites
        // the entity's own value with null.
        if (mIsPhoneNumberVerified != null){
            userEntity.setIsPhoneNumberVerified(mIsPhoneNumberVerified);
        }
        if (mHasStrongPassword != null){
            userEntity.setHasStrongPassword(mHasStrongPassword);
        }
        userEntity.setMultiCurrencyState(multiCurrencyState);
        userEntity.setUserOccupationType(occupation);
        return userEntity;
    }

    /**
     * A null flag is reported as false, matching getHasStrongPassword.
     */
    public Boolean isPhoneNumberVerified() {
        return mIsPhoneNumberVerified != null ? mIsPhoneNumberVerified : false;
    }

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

    public void setFacebookInfoModel(FacebookInfoModel facebookInfoModel) {
        mFacebookInfoModel = facebookInfoModel;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHasStrongPassword(Boolean hasStrongPassword) {
        mHasStrongPassword = hasStrongPassword;
    }

    public void setMultiCurrencyState(String multiCurrencyState) {
        this.multiCurrencyState = multiCurrencyState;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    /**
     * Writes the name field that getName returns and that is parsed from "name".
     */
    public void setmName(String name) {
        mName = name;
    }

    /**
     * Despite the "is" prefix, this overload takes a value and stores it, acting as the setter for
     * the verified-phone flag.
     */
    public void isPhoneNumberVerified(Boolean isPhoneNumberVerified) {
        mIsPhoneNumberVerified = isPhoneNumberVerified;
    }
}
