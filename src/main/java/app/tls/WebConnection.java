/*
 * Performs one HTTP exchange over an HttpURLConnection assigned to the connection field. configure
 * applies the method, headers and timeouts. execute then sends any POST body, connects, reads the
 * status and the Retry-After header, and for status 200 reads the whole body. The outcome is
 * returned as a ConnectionResponse, and failures are turned into HttpException. execute
 * disconnects in its finally block, so each assigned connection serves a single call.
 */
package app.tls;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLException;

public abstract class WebConnection {

    public final List<String> acceptedCodes;

    public final HttpMethod method;

    public final URL url;

    /**
     * May be null or empty, in which case configure sets no request properties.
     */
    public final HashMap<String, String> requestHeaders;

    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    public final int timeoutMillis;

    /**
     * Must be assigned and configured before execute, which uses it directly and disconnects it at
     * the end.
     */
    public HttpURLConnection connection;

    /**
     * Sent only when the method is POST; otherwise it is ignored even if set.
     */
    public String postData;

    public WebConnection(URL url, HttpMethod method, int timeoutMillis,
                  ArrayList<String> acceptedCodes, HashMap<String, String> headers) throws HttpException {
        this.url = url;
        this.method = method;
        this.timeoutMillis = timeoutMillis;
        this.acceptedCodes = acceptedCodes;
        this.requestHeaders = headers;
    }

    /**
     * Drains the stream to end of input, reading up to 2048 bytes at a time, and does not close
     * the stream. A short read is copied into an exactly sized array so no stale buffer bytes are
     * written; for example, 5000 bytes might arrive as reads of 2048, 2048 and 904.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int readCount;
        while ((readCount = in.read(buffer)) != -1) {
            if (readCount == buffer.length) {
                baos.write(buffer);
            } else {
                byte[] sizedBuffer = new byte[readCount];
                System.arraycopy(buffer, 0, sizedBuffer, 0, readCount);
                baos.write(sizedBuffer);
            }
        }
        return baos.toByteArray();
    }

    public final void configure(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(method.name());
        connection.setDoInput(true);
        if (requestHeaders != null && requestHeaders.size() > 0) {
            for (String key : requestHeaders.keySet()) {
                connection.setRequestProperty(key, requestHeaders.get(key));
            }
        }
        // Output must be enabled here, or the getOutputStream call in execute could not write the
        // body.
        if (method == HttpMethod.POST) {
            connection.setDoOutput(true);
        }
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
    }

    public final ConnectionResponse execute() throws HttpException {
        byte[] content = null;

        OutputStream out;
        InputStream in = null;
        try {
            WLog.d(this, "**** execute");
            WLog.d(this, "url: "+url.toString());
            WLog.d(this, "method: "+connection.getRequestMethod());
            // The body is written before connect; getOutputStream already opens the connection, so
            // the later connect call does nothing more. getBytes uses the platform default
            // charset.
            if(null != postData && method == HttpMethod.POST) {
                WLog.d(this, "data: "+postData);
                out = connection.getOutputStream();
                try {
                    out.write(postData.getBytes());
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            connection.connect();

            int responseCode = connection.getResponseCode();
            WLog.d(this, "responseCode: "+responseCode);

            // Read before the body, so a malformed Retry-After date fails the call with
            // HttpException even when the status is 200.
            int retry = readRetryAfter(connection);

            // Only status 200 reads a body; any other code, including other 2xx codes, returns
            // null content.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
                content = readAll(in);
            }
            return new ConnectionResponse(responseCode, content, retry);
        } catch (SocketTimeoutException e) {
            // Timeouts become status 408 and SSL failures become code 1106. An HttpException
            // already raised by readRetryAfter passes through unwrapped, and any other exception
            // becomes an HttpException carrying only its message.
            WLog.e(this, "Socket timeout", e);
            throw new HttpException(HttpURLConnection.HTTP_CLIENT_TIMEOUT, e.getMessage());
        } catch (SSLException e) {
            WLog.e(this, "SSL error", e);
            throw new HttpException(1106, e.getMessage());
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            WLog.e(this, "WebConnection error", e);
            throw new HttpException(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            // Disconnect runs on success and on failure, so the same connection cannot serve a
            // second execute.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns 0 when the header is absent, and only its first value is used. A plain integer is
     * taken as seconds. Otherwise the value is parsed as an English HTTP-date and turned into
     * whole seconds from now, so a date 90 500 ms ahead gives 90 and a past date gives a negative
     * value. A value that cannot be parsed throws HttpException with the response status.
     */
    public final int readRetryAfter(HttpURLConnection connection) throws IOException, HttpException {
        int retry = 0;

        if(null!=connection.getHeaderFields()) {
            boolean hasRetryAfter = connection.getHeaderFields().containsKey("Retry-After");

            WLog.d(this, "retry: 0");
            if (hasRetryAfter) {

                List<String> retryHeaderValues = connection.getHeaderFields().get("Retry-After");

                try {
                    retry = Integer.parseInt(retryHeaderValues.get(0));
                    WLog.d(this, "retry value : " + retry);
                } catch (NumberFormatException e) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    long retryInSeconds;
                    try {
                        Date date = sdf.parse(retryHeaderValues.get(0));
                        retryInSeconds = date.getTime() - System.currentTimeMillis();
                        retry = (Long.valueOf(retryInSeconds / 1000)).intValue();
                        WLog.d(this, "retry value (after conversion): " + retry);
                    } catch (Exception ex) {
                        WLog.e(this, "Failed to format date for retry", ex);
                        throw new HttpException(connection.getResponseCode(), ex.getMessage());
                    }

                }
            }
        }
        return retry;
    }

    /**
     * Value holder returned by execute; content is null unless the status was 200, and retryAfter
     * holds the seconds from readRetryAfter.
     */
    public final class ConnectionResponse implements HttpResponse {

        public final int responseCode;
        public final byte[] content;
        public final int retryAfter;

        public ConnectionResponse(int responseCode, byte[] content, int retryAfter) {
            this.responseCode = responseCode;
            this.content = content;
            this.retryAfter = retryAfter;
        }

        @Override
        public final byte[] getContent() {
            return content;
        }

        @Override
        public final int getResponseCode() {
            return responseCode;
        }

        @Override
        public final int getRetryAfterValue() {
            return retryAfter;
        }
    }
}
