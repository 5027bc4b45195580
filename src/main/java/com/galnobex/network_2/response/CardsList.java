package com.galnobex.network_2.response;

import android.melon.com.database.entity.CardsEntity;

import java.util.List;

import serialization.HttpFieldName;

/**
 * Response body for a card request: cards under "success", messages under "errors".
 */
public class CardsList extends BaseResponse {

    @HttpFieldName("success")
    private List<CardsEntity> mSuccess;

    /**
     * Returns the list as held, not a copy, so callers share it.
     */
    public List<CardsEntity> getSuccess() {
        return mSuccess;
    }

    @HttpFieldName("errors")
    private List<String> mErrors;

    @Override
	public String toString() {
		return "CardsList{" +
				"mSuccess=" + mSuccess +
				", mErrors=" + mErrors +
				'}';
	}
}
