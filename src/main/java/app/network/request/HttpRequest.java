/*
 * Holds the target, headers, content and delivery options of one HTTP request in final fields. All
 * of them are set once by the only constructor.
 */
package app.network.request;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {

  /**
   * Url for request
   */
  public final Uri uri;

  /**
   * This processor is passed in with the request and kept exactly as given.
   */
  public final ActiveCardProcessor handler;

  /**
   * Request Headers
   */
  public final Map<String, String> headers;

  /**
   * JSON payload
   */
  public final org.json.JSONObject payload;

  /**
   * Request body
   */
  public final String body;

  /**
   * Request Retry Count
   */
  public final int retryCount;

  /**
   * Request Tag
   */
  public final String tag;

  /**
   * Cache Request
   */
  public final boolean cacheable;
  /**
   * HTTPS Request
   */
  public final boolean secure;

  /**
   * All nine arguments are stored with no null or range checks, so payload and body may both be
   * set and retryCount may be negative.
   */
  public HttpRequest(Uri uri, ActiveCardProcessor handler, HashMap headers,
      org.json.JSONObject payload, String body, int retryCount, String tag, boolean cacheable, boolean secure) {
    this.uri = uri;
    this.handler = handler;
    // The caller's HashMap is stored itself, not copied, so later changes to it show through
    // headers even though the field is final.
    this.headers = headers;
    this.payload = payload;
    this.body = body;
    this.retryCount = retryCount;
    this.tag = tag;
    this.cacheable = cacheable;
    this.secure = secure;
  }
}
