/*
 * Wraps the "contacts" array of a server response as ContactModel objects; getContacts returns the
 * parsed list itself, or null if the key was absent.
 */
package com.galnobex.network_2.model;

import com.galnobex.network_2.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhyrePayContactsList extends BaseResponse {

    @SerializedName("contacts")
    private List<ContactModel> contacts;

    public List<ContactModel> getContacts() {
        return contacts;
    }

    @Override
    public String toString() {
        return new StringBuilder("PhyrePayContactsList{")
                .append("mContacts=").append(contacts)
                .append('}')
                .toString();
    }


}
