/*
 * Gson maps a cards reply onto this class: the "success" array becomes card entities, read through
 * getSuccess, and the "errors" strings, which have no getter, show only in toString.
 */
package com.galnobex.network_2.response;

import android.melon.com.database.entity.CardsEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CardsList extends BaseResponse {

    @SerializedName("success")
    private List<CardsEntity> mSuccess;

    public List<CardsEntity> getSuccess() {
        return mSuccess;
    }

    @SerializedName("errors")
    private List<String> mErrors;

    @Override
	public String toString() {
		return "CardsList{" +
				"mSuccess=" + mSuccess +
				", mErrors=" + mErrors +
				'}';
	}
}
