/*
 * Holds the "errors" string array Gson reads from an email reply; getErrors returns that list, or
 * null if the key was absent.
 */
package com.galnobex.network_2.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Email response for errors
 */
public class EmailResponse extends BaseResponse {

    @SerializedName("errors")
    private List<String> mErrorlist;

    public List<String> getErrors() {
        return mErrorlist;
    }

}
