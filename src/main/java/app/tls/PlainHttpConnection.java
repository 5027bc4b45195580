/*
 * Opens a plain HTTP connection for a URL, applies the base class's configure step to it and
 * stores it as the WebConnection's connection, passing on the message of any I/O error.
 */
package app.tls;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public final class PlainHttpConnection extends WebConnection {

    public PlainHttpConnection(URL url, HttpMethod method, int defTimeout, ArrayList acceptedCodes, HashMap requestProperties) throws HttpException {
        super(url, method, defTimeout, acceptedCodes, requestProperties);

        HttpURLConnection conn = null;
        // An IOException is thrown on as an HttpException, so the connection is never left null.
        try {
            // The cast assumes the URL's protocol handler returns an HttpURLConnection, as it does
            // for http URLs.
            conn = (HttpURLConnection) url.openConnection();
            configure(conn);
        } catch (IOException exception) {
            throw new HttpException(exception.getMessage());
        }
        connection = conn;
    }
}
