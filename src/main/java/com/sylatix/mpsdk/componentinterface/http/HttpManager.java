/*
 * Runs one HTTP request; replies come back as HttpResponse, failures as HttpException.
 */
package com.sylatix.mpsdk.componentinterface.http;

import java.util.HashMap;

public interface HttpManager {
    HttpResponse execute(HttpMethod method, String urlAsString, String postData, HashMap<String, String> headers) throws HttpException;
}
