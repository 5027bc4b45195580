/*
 * A category parsed from JSON with its id, name and nested subcategory entities. The constructor
 * allows building one by hand, and the getters return the stored values, including the list object
 * itself, so changes to that list show up here.
 */
package com.galnobex.network_2.model;

import android.melon.com.database.entity.SubCategoryEntity;

import com.galnobex.network_2.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RootCategory extends BaseResponse {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("subcategories")
    private List<SubCategoryEntity> mListSubCategories;

    public RootCategory(String id, String name, List<SubCategoryEntity> listSubCategories) {
        mId = id;
        mName = name;
        mListSubCategories = listSubCategories;
    }

    public String getId() {
        return mId;
    }

    public List<SubCategoryEntity> getListSubCategories() {
        return mListSubCategories;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // The subcategory list is printed through its own toString and wrapped in quotes.
        return new StringBuffer("Offer{")
                .append("mId='").append(mId).append('\'')
                .append(", mName='").append(mName).append('\'')
                .append(", mListSubCategories=\'").append(mListSubCategories).append("\'")
                .append('}')
                .toString();
    }
}
