/*
 * Carries a change set for offers, with entities under "modified" and strings under "deleted".
 * With no constructor or setters, the lists come only from Gson parsing and stay null when a key
 * is absent.
 */
package com.galnobex.network_2.model;

import android.melon.com.database.entity.OffersEntity;

import com.galnobex.network_2.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OffersList extends BaseResponse {

    @SerializedName("modified")
    private List<OffersEntity> mModified;

    @SerializedName("deleted")
    private List<String> mDeleted;

    public List<String> getDeleted() {
        return mDeleted;
    }

    public List<OffersEntity> getModified() {
        return mModified;
    }

    @Override
    public String toString() {
        return new StringBuffer("OffersList{")
                .append("mModified=").append(mModified)
                .append(", mDeleted=").append(mDeleted)
                .append('}')
                .toString();
    }
}
