/*
 * Executes HTTP requests for the component interface. It opens an HttpsConnection when the URL
 * protocol is https (case-insensitive) and a PlainHttpConnection otherwise. Both receive the
 * timeout, allowed host names and headers; only HTTPS also gets the certificate and SSL protocols.
 * Any failure other than HttpException is logged and rethrown as an HttpException that carries
 * only the original message.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpManager;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import app.tls.PlainHttpConnection;
import app.tls.HttpsConnection;
import app.tls.WebConnection;

/**
 * HTTP manager.
 */
public final class WulHttpManager implements HttpManager {
    private final byte[] mCertificate;
    private final ArrayList<String> mHostNames;
    private final int mTimeout;
    private final String[] mSslProtocol;

    public WulHttpManager(ArrayList<String> hostnames, int timeout, String[] sslProtocol, byte[] certificate) {
        mHostNames = hostnames;
        mCertificate = certificate;
        // The constructor argument is multiplied by 1000 before reaching the connections; for
        // example, 30 becomes 30000.
        mTimeout = timeout * 1000;
        mSslProtocol = sslProtocol;
    }

    @Override
    public HttpResponse execute(HttpMethod method, String urlAsString, String postData, HashMap<String, String> headers) throws HttpException {
        WLog.d(this, "WalletHttpManager execute: " + urlAsString);
        HttpResponse response = null;
        try {
            URL url = new URL(urlAsString);
            WebConnection httpConnection = url.getProtocol().equalsIgnoreCase("https")
                    ? new HttpsConnection(url, method, mTimeout, mCertificate, mHostNames, mSslProtocol, headers)
                    : new PlainHttpConnection(url, method, mTimeout, mHostNames, headers);

            // Null postData leaves the connection's own default untouched.
            if (postData != null) {
                httpConnection.postData = postData;
            }

            response = httpConnection.execute();
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            WLog.e(this, "WalletHttpManager failed", e);
            // Only the message is kept. The cause and its stack trace are not attached to the new
            // exception.
            throw new HttpException(e.getMessage());
        }
        return response;
    }
}
