/*
 * Carries a change set for news: entities to add or update under "modified" and strings under
 * "deleted". Gson fills both lists; a missing key leaves its getter returning null. The
 * constructor lets other code build such a set directly.
 */
package com.galnobex.network_2.model;

import android.melon.com.database.entity.news.NewsEntity;

import com.galnobex.network_2.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NewsList extends BaseResponse {

    @SerializedName("modified")
    private List<NewsEntity> mModified;

    @SerializedName("deleted")
    private List<String> mDeleted;

    public NewsList(List<NewsEntity> modified, List<String> deleted) {
        mModified = modified;
        mDeleted = deleted;
    }

    public List<String> getDeleted() {
        return mDeleted;
    }

    public List<NewsEntity> getModified() {
        return mModified;
    }

    @Override
    public String toString() {
        return new StringBuilder("NewsList{")
                .append("mModified=").append(mModified)
                .append(", mDeleted=").append(mDeleted)
                .append('}')
                .toString();
    }
}
