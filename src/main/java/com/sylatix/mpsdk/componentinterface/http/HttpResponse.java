/*
 * Body, status code and retry-after value of one HTTP reply.
 */
package com.sylatix.mpsdk.componentinterface.http;


public interface HttpResponse {
    byte[] getContent();
    int getResponseCode();
    int getRetryAfterValue();
}
