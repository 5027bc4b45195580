package app.http;

import android.util.Log;

import com.sylatix.mpsdk.componentinterface.McbpLogger;
import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

/**
 * An HTTP connection to a server.
 * {@link BaseHttpConnection} does the basic work of configuring and performing the request.
 * {@link SslHttpConnection} adds the TLS setup and the hostname verification, relying on
 * additional data provided by the Wallet (such as certificate, list of allowed hosts, etc.).
 */
public abstract class BaseHttpConnection {

    /**
     * The logger instance to use.
     */
    public final McbpLogger logger;

    /**
     * The {@link HttpURLConnection} from Android OS.
     * This will be used to perform the call.
     */
    public HttpURLConnection connection;

    /**
     * The data to send over the connection, if any.
     */
    public String requestData;

    /**
     * The {@link URL} object representing our destination endpoint.
     * This will never mutate and is set in the {@link BaseHttpConnection#BaseHttpConnection}
     * constructor.
     */
    public final URL url;

    /**
     * The {@link HttpMethod} object representing the current method for this request.
     * This will never mutate and is applied in the {@link BaseHttpConnection#configure} method.
     */
    public final HttpMethod method;

    /**
     * The {@link Integer} timeout for this connection.
     * This is used for both connecting and reading.
     */
    public final int timeout;

    /**
     * The {@link List} of {@link String} representing the hosts we are allowed to talk to.
     * Such list is used for Hostname verification via {@link CertificateHostnameVerifier}.
     */
    public final List<String> allowedHosts;

    /**
     * The {@link HashMap} of {@link String} representing the headers of the Wallet.
     * The "Content-Type" and "Accept" values are set on the connection in
     * {@link BaseHttpConnection#configure}.
     */
    public final HashMap<String, String> headers;

    /**
     * Constructor.
     * @param url The {@link URL} to contact.
     * @param method The {@link HttpMethod} to use to request data exchange.
     * @param timeout An {@link Integer} representing the value in milliseconds after which
     *                the connection will throw an exception upon reception of no data. Will be
     *                used for both connection and the data transfer.
     * @param allowedHosts The {@link List} of {@link String} representing the host to which the
     *                     wallet is allowed to talk to.
     * @param headers The {@link HashMap} representing the headers the wallet has provided.
     * @throws HttpException Thrown in case of major failure preventing the request from being
     *                       initialized.
     */
    public BaseHttpConnection(final URL url, final HttpMethod method, final int timeout,
            final List<String> allowedHosts, final HashMap<String, String> headers) throws HttpException {
        // All connections log through the one shared logger instance.
        logger = McbpLoggerInstance.getInstance();
        this.url = url;
        this.method = method;
        this.timeout = timeout;
        this.allowedHosts = allowedHosts;
        this.headers = headers;
    }

    /**
     * Http Response Impl.
     */
    public final class HttpResponseImpl implements HttpResponse {

        /**
         * content is null unless the response code was exactly 200.
         */
        public final int responseCode;
        public final byte[] content;
        public final int retryAfter;

        /**
         * Constructor.
         * @param responseCode The {@link Integer} representing the response code.
         * @param content The content as a byte array.
         * @param retryAfter The retry after {@link Integer}.
         */
        public HttpResponseImpl(final int responseCode, final byte[] content, final int retryAfter) {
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

    /**
     * Abstracting the whole configuration aspects of the connection; preparing the used connection
     * object accordingly.
     * @param urlConnection The {@link HttpURLConnection} object we are talking to.
     * @throws ProtocolException Thrown in case the request method was not specified or
     * incorrectly specified.
     */
    public final void configure(final HttpURLConnection urlConnection) throws ProtocolException {

        // Add method.
        urlConnection.setRequestMethod(this.method.name());

        // We need in any case to receive the data from the ComService.
        urlConnection.setDoInput(true);

        // Only POST enables output and sets Content-Type; other methods send only Accept. execute
        // writes requestData whenever it is non-null, and getOutputStream throws ProtocolException
        // unless doOutput was enabled here, so requestData belongs only with POST.
        if (this.method == HttpMethod.POST) {

            // Requesting to be allowed to write data.
            urlConnection.setDoOutput(true);

            // Means we need to add an identifier in the post request so that the ComService knows
            // how to process the mData.
            urlConnection.setRequestProperty("Content-Type", headers.get("Content-Type"));

        }

        // Set accept header.
        urlConnection.setRequestProperty("Accept", headers.get("Accept"));

        // Set timeouts.
        urlConnection.setConnectTimeout(timeout);
        // The same millisecond value bounds the connect and each individual read; 0 means no
        // timeout.
        urlConnection.setReadTimeout(timeout);
    }


    /**
     * Performs the request and handles the error cases accordingly.
     * @return An {@link HttpResponseImpl} object to handle the provided http response.
     * @throws HttpException Thrown upon any failure of the communication.
     */
    public final HttpResponseImpl execute() throws HttpException {

        // Expects connection to have been set by a subclass constructor; the finally block
        // disconnects it, so each instance performs one request.
        byte[] response = null;
        InputStream inputStream = null;

        final McbpLogger logger = this.logger;

        try {

            // Communicate with the endpoint.
            logger.d("HTTP_COMMUNICATION;----------HTTP START------------");
            logger.d("HTTP_COMMUNICATION; CONNECTING TO " + url.toString());
            logger.d("HTTP_COMMUNICATION;HTTP REQUEST METHOD : " + connection.getRequestMethod());

            if (requestData == null) {
                logger.d("HTTP_COMMUNICATION; NOT SENDING ANY DATA OVER THE CONNECTION");
            } else {
                logger.d("HTTP_COMMUNICATION; SENDING DATA: mData = " + requestData);
                OutputStream outputStream = null;
                try {
                    outputStream = connection.getOutputStream();
                    // Encoded with the platform default charset.
                    outputStream.write(requestData.getBytes());
                } finally {
                    closeOutput(outputStream);
                }
            }

            logger.d("HTTP_COMMUNICATION; CONNECTING....");
            // If getOutputStream already opened the connection, this call has no further effect.
            connection.connect();

            final int responseCode = connection.getResponseCode();
            logger.d("HTTP_COMMUNICATION;HTTP RESPONSE CODE : " + responseCode);

            // Parsed for every response code and before the body is read; an unparsable
            // Retry-After throws HttpException, which keeps its response code, so no response is
            // returned even for a 200.
            final int retryAfter = parseRetryAfter(connection);

            // The content is only read for a successful response
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                response = readFully(inputStream);
            }

            return new HttpResponseImpl(responseCode, response, retryAfter);

        } catch (SocketTimeoutException e) {
            logger.d("HTTP_COMMUNICATION;HTTP SOCKET TIMEOUT : " + Log.getStackTraceString(e));
            // Timeouts are reported as 408 so callers can tell them apart from other failures.
            throw new HttpException(HttpURLConnection.HTTP_CLIENT_TIMEOUT, e.getMessage());

        } catch (SSLException e) {
            // SSLException and SocketTimeoutException are both IOExceptions but unrelated, so each
            // keeps its own code; both must stay ahead of the generic Exception catch.
            logger.d("HTTP_COMMUNICATION;SSL ERROR : " + Log.getStackTraceString(e));
            throw new HttpException(1106, e.getMessage());

        } catch (HttpException e) {
            throw e;

        } catch (Exception e) {
            logger.d("HTTP_COMMUNICATION;HTTP ERROR : " + Log.getStackTraceString(e));
            throw new HttpException(e.getMessage() + e);

        } finally {

            // Disconnect and do cleanup.
            logger.d("HTTP_COMMUNICATION; DISCONNECTING....");
            // Runs on success as well as failure; closeInput accepts the null stream left when the
            // body was not read.
            closeInput(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
            logger.d("HTTP_COMMUNICATION;----------HTTP END------------");

        }
    }

    /**
     * Helper to return the delay sent by the server before retrying
     * @param connection The connection from which we want the retryAfter to be extracted from.
     * @return The retry after value in seconds.
     * @throws IOException Upon failure to read the response code of the connection.
     * @throws HttpException Upon failure to parse the retry after value.
     */
    public final int parseRetryAfter(final HttpURLConnection connection) throws IOException, HttpException {
        // Returns 0 when there are no headers or no Retry-After header; only the first header
        // value is used.
        int retryAfter = 0;

        if (connection.getHeaderFields() != null) {

            final boolean isRetryAfterIncluded = connection.getHeaderFields().containsKey("Retry-After");

            logger.d("HTTP_COMMUNICATION;RETRY AFTER FIELD PRESENT IN HEADER: 0");

            if (isRetryAfterIncluded) {

                // Checking if retry is a date or a number
                final List<String> retryAfterList = connection.getHeaderFields().get("Retry-After");

                try {
                    // In case of a number.
                    retryAfter = Integer.parseInt(retryAfterList.get(0));
                    logger.d("HTTP_COMMUNICATION;RETRY AFTER VALUE : " + retryAfter);
                } catch (NumberFormatException e1) {
                    // In case of date.
                    try {
                        final SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                        final Date date = format.parse(retryAfterList.get(0));
                        // An HTTP-date becomes seconds from now, truncated toward zero: a date
                        // 90.9 s ahead gives 90, and a date already past gives a negative value.
                        final long calculateRetryAfterInSeconds = (date.getTime() - (System.currentTimeMillis())) / 1000;

                        retryAfter = Long.valueOf(calculateRetryAfterInSeconds).intValue();
                        logger.d("HTTP_COMMUNICATION;RETRY AFTER VALUE AFTER DATE CONVERSION: " + retryAfter);
                    } catch (Exception e2) {
                        // The parse failure is reported with the response code of the current
                        // connection.
                        throw new HttpException(connection.getResponseCode(), Log.getStackTraceString(e2));
                    }
                }

            }
        }

        return retryAfter;
    }

    /**
     * Helper to read from an input stream fully.
     * @param input The {@link InputStream} to read from.
     * @return All the bytes read from the stream.
     * @throws IOException Thrown in case of problem when calling
     * {@link ByteArrayOutputStream#write(byte[])} or
     * {@link InputStream#read(byte[])}.
     */
    public static byte[] readFully(final InputStream input) throws IOException {
        // Reads until end of stream; an empty stream gives an empty array. Reads of 2048, 2048 and
        // 904 bytes give 5000 bytes, the last chunk copied to its exact length so stale buffer
        // bytes are not written.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final byte[] buffer = new byte[2048];
        // Must equal buffer.length, or a full read would be handled as a partial one.
        final int bufferSize = 2048;

        for (int amountRead; (amountRead = input.read(buffer)) != -1; ) {
            // if we read a full buffer sized byte array write the buffer.
            if (amountRead == bufferSize) {
                baos.write(buffer);
            } else {
                // else create a new byte array of the correct size before writing.
                final byte[] buf = new byte[amountRead];
                System.arraycopy(buffer, 0, buf, 0, amountRead);
                baos.write(buf);
            }
        }

        return baos.toByteArray();
    }

    /**
     * Helper to cleanly close the provided input stream.
     * @param inputStream The {@link InputStream} to be closed.
     */
    public final void closeInput(final InputStream inputStream) {
        if (inputStream != null) {
            // Close errors are logged, not thrown, so cleanup in execute's finally block cannot
            // replace the exception already being thrown.
            try {
                inputStream.close();
            } catch (final IOException ioe) {
                logger.e("HTTP_COMMUNICATION;CLOSING OUTPUT STREAM : " + ioe);
            }
        }
    }

    /**
     * Helper to cleanly close the provided output stream.
     * @param outputStream The {@link OutputStream} to be closed.
     */
    public final void closeOutput(final OutputStream outputStream) {
        if (outputStream != null) {
            // Close errors are logged, not thrown, so a failed close does not replace an exception
            // from the write.
            try {
                outputStream.close();
            } catch (final IOException ioe) {
                logger.e("HTTP_COMMUNICATION;CLOSING INPUT STREAM : " + ioe);
            }
        }
    }
    
}
