/*
 * Carries a retailer change set: active retailers as entities under "activeRetailers" and removed
 * ones as strings under "deletedRetailers". Gson fills it from a response, and the constructor
 * allows building one directly.
 */
package com.galnobex.network_2.model;

import android.melon.com.database.entity.RetailerEntity;

import com.galnobex.network_2.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RetailersList extends BaseResponse {


    /**
     * Response parameters
     */
    private static final String ACTIVE_RETAILERS = "activeRetailers";
    /**
     * Annotation values must be compile-time constants, which these static final strings are, so
     * they can name the JSON keys below.
     */
    private static final String DELETED_RETAILERS = "deletedRetailers";

    @SerializedName(ACTIVE_RETAILERS)
    private List<RetailerEntity> mActive;

    @SerializedName(DELETED_RETAILERS)
    private List<String> mDeleted;

    public RetailersList(List<RetailerEntity> active, List<String> deleted) {
        mActive = active;
        mDeleted = deleted;
    }

    public List<RetailerEntity> getActive() {
        return mActive;
    }

    public List<String> getDeleted() {
        return mDeleted;
    }
}
