/*
 * Holds server-supplied settings that Gson fills from the JSON keys named in the annotations, and
 * exposes them only through getters. No constructor or setter assigns the fields, so a missing int
 * key leaves its value at 0 and a missing apiVersion leaves null. The share threshold is not
 * parsed at all; its getter returns a fixed constant.
 */
package com.galnobex.network_2.model;

import com.galnobex.network_2.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class Configuration extends BaseResponse {

    /**
     * Of these three defaults, only the share value is read in this class; the rate and login
     * getters return the parsed fields instead.
     */
    public static final int DEFAULT_ACTIONS_COUNT_BEFORE_RATE_REQUEST = 50;
    public static final int DEFAULT_ACTIONS_COUNT_BEFORE_SHARE_REQUEST = 30;
    public static final int DEFAULT_ACTIONS_COUNT_BEFORE_LOGIN_REQUEST = 10;

    @SerializedName("offersExpirationTimeoutInDays")
    private int mOffersExpirationTimeoutInDays;

    @SerializedName("offersShowBeforeActiveInDays")
    private int mOffersShowBeforeActiveInDays;

    @SerializedName("actionsCountBeforeRateRequest")
    private int mActionsCountBeforeRateRequest;

    @SerializedName("actionsCountBeforeLoginRequest")
    private int mActionsCountBeforeLoginRequest;

    @SerializedName("apiVersion")
    private String mServerApiVersion;

    public int getActionsCountBeforeRateRequest() {
        return mActionsCountBeforeRateRequest;
    }

    /**
     * Always 30, whatever the server sends, because no field backs this value.
     */
    public int getActionsCountBeforeShareRequest() {
        return DEFAULT_ACTIONS_COUNT_BEFORE_SHARE_REQUEST;
    }

    public int getActionsCountBeforeLoginRequest() {
        return mActionsCountBeforeLoginRequest;
    }

    public int getOffersExpirationTimeoutInDays() {
        return mOffersExpirationTimeoutInDays;
    }

    public int getOffersShowBeforeActiveInDays() {
        return mOffersShowBeforeActiveInDays;
    }

    public String getServerApiVersion() {
        return mServerApiVersion;
    }

    @Override
    public String toString() {
        // Each number is wrapped in quotes, for example mOffersExpirationTimeoutInDays='7'.
        return new StringBuffer("Configuration{")
                .append("mOffersExpirationTimeoutInDays='").append(mOffersExpirationTimeoutInDays)
                .append("\', mOffersShowBeforeActiveInDays='").append(mOffersShowBeforeActiveInDays)
                .append("\', mactionsCountBeforeRateRequest='").append(mActionsCountBeforeRateRequest)
                .append("\', mactionsCountBeforeLoginRequest='").append(mActionsCountBeforeLoginRequest)
                .append("'}")
                .toString();
    }
}
