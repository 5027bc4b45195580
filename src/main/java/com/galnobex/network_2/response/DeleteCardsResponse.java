/*
 * Gson fills this class from a delete-cards reply, keeping both the "success" and "errors" arrays
 * as string lists; each getter returns the stored list as-is, which is null when its key was
 * absent.
 */
package com.galnobex.network_2.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteCardsResponse extends BaseResponse {

    @SerializedName("success")
    private List<String> mSuccess;

    @SerializedName("errors")
    private List<String> mErrors;

    public List<String> getSuccess() {
        return mSuccess;
    }

    public List<String> getErrors() {
        return mErrors;
    }

    @Override
    public String toString() {
        // A null list appends as the text "null", so this prints a partly filled reply without
        // failing.
        return new StringBuffer().append("DeleteCardsResponse{")
                .append("mSuccess=").append(mSuccess)
                .append(", mErrors=").append(mErrors)
                .append('}').toString();
    }
}
