package com.sylatix.mpsdk.componentinterface.http;

/**
 * HTTP method of a request to the remote management server.
 */
public enum HttpMethod {
    GET, POST
}
