/*
 * Gson target for a card list reply, split into "modified" entries parsed as full card entities
 * and "deleted" entries kept as plain strings; each field stays null if its key is absent.
 */
package com.galnobex.network_2.response;

import android.melon.com.database.entity.CardsEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetCardsResponse extends BaseResponse {

    @SerializedName("modified")
    private List<CardsEntity> mModified;

    @SerializedName("deleted")
    private List<String> mDeleted;

    public List<String> getDeleted() {
        return mDeleted;
    }

    public List<CardsEntity> getModified() {
        return mModified;
    }

}
