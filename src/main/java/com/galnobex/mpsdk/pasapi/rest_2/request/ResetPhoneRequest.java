/*
 * Holds the single new phone number for a phone reset and prints it in toString; the value is set
 * once by the constructor and has no setter.
 */
package com.galnobex.mpsdk.pasapi.rest_2.request;

public final class ResetPhoneRequest {
    private String newPhoneNumber;

    public ResetPhoneRequest(String newPhoneNumber) {
        this.newPhoneNumber = newPhoneNumber;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    @Override
    public String toString() {
        return "ResetPhoneRequest{" +
                "newPhoneNumber='" + newPhoneNumber + '\'' +
                '}';
    }
}
