package com.galnobex.network_2.response;

import android.melon.com.database.entity.CardsEntity;

import java.util.List;

import serialization.HttpFieldName;

/**
 * Card changes: changed cards arrive as full entities under "modified", deleted ones only as
 * strings under "deleted".
 */
public class GetCardsResponse extends BaseResponse {

    @HttpFieldName("modified")
    private List<CardsEntity> mModified;

    @HttpFieldName("deleted")
    private List<String> mDeleted;

    public List<String> getDeleted() {
        return mDeleted;
    }

    public List<CardsEntity> getModified() {
        return mModified;
    }

}
