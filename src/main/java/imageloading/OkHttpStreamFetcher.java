/*
 * Fetches an image URL for Glide with a blocking OkHttp call and hands the response body to Glide
 * as a stream. loadData builds the request from the GlideUrl's headers plus device and auth
 * headers, then stores the response body and stream in fields. Glide must call cleanup after the
 * load to close both; cancel does nothing, so an in-flight request runs until it finishes.
 */
package imageloading;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.galnobex.GalnoBex;

import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.support2.LottieAndCacheHelper;

import device.DeviceUtils;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.load.DataSource;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    public final OkHttpClient client;
    public final GlideUrl glideUrl;
    // initialized @loadData
    public InputStream responseStream;
    // initialized @loadData
    public ResponseBody responseBody;

    @SuppressWarnings("WeakerAccess")
    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        // Every header carried by the GlideUrl is copied onto the request before the extra headers
        // are added.
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        String androidId = DeviceUtils.getStoredImei();
        // The device header is added only when a stored value exists; otherwise the request goes
        // out without it.
        if (LottieAndCacheHelper.isNotBlank(androidId)) {
            requestBuilder.addHeader("X-Device-IMEI", androidId);
        }

        requestBuilder.addHeader("GalnoBex-Version", "9.31.01 (9310100)");
        // The token is read on each load, so a token replaced between image loads is used from the
        // next request on.
        requestBuilder.addHeader("X-AUTH-TOKEN", GalnoBex.instance.networkHelper.getToken());

        Request request = requestBuilder.build();
        try {
            // execute blocks the calling thread until the response headers arrive or the call
            // fails with an IOException.
            Response response = client.newCall(request).execute();
            // The body is kept before the status check, so cleanup can still close it when the
            // request fails below.
            responseBody = response.body();
            // A non-2xx status such as 404 takes the failure path through the catch below instead
            // of delivering an error page as image data.
            if (!response.isSuccessful()) {
                throw new IOException("Request failed with code: " + response.code());
            }

            // OkHttp reports -1 when the length is unknown; the wrapper is still built with that
            // value.
            long contentLength = responseBody.contentLength();
            InputStream stream = responseBody.byteStream();
            responseStream = ContentLengthInputStream.obtain(stream, contentLength);
            callback.onDataReady(responseStream);
        } catch (IOException e) {
            // Only IOException is reported to Glide here; runtime exceptions from the request or
            // the callback propagate to the caller.
            callback.onLoadFailed(e);
        }

    }

    @Override
    public void cleanup() {
        try {
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
