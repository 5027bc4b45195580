package com.galnobex.network_2.response;

import java.util.List;

import serialization.HttpFieldName;

/**
 * Email response for errors
 */
public class EmailResponse extends BaseResponse {

    @HttpFieldName("errors")
    private List<String> mErrorlist;

    /**
     * Returns the list read from the "errors" key, as held, not a copy.
     */
    public List<String> getErrors() {
        return mErrorlist;
    }

}
