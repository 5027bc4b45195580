/*
 * Pairs an ApiName with an optional TokenRequest for remote management. toString logs the API and
 * the request's token reference, and returns the class name instead of the logged text.
 */
package remote.management.request;

import api.ApiName;

import com.sylatix.mpsdk.utils.log.LogUtils;

public final class RemoteMessage2 {

  public final ApiName api;
  /**
   * Not final: the single-argument constructor leaves it null, and it can be assigned later.
   */
  public TokenRequest request;

  public final LogUtils log = LogUtils.getInstance("REMOTE MANAGEMENT |");

  public RemoteMessage2(ApiName api) {
    this.api = api;
  }

  public RemoteMessage2(ApiName api,
                        TokenRequest request) {
    this.api = api;
    this.request = request;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("Message{");
    sb.append("API ='").append(this.api).append('\'');
    // The check keeps a missing request from throwing; in that case the reference is logged as
    // null.
    sb.append(", TokenUniqueReference ='").append((request != null ? request.tokenUniqueReference : null))
        .append('}');

    log.debugLog(sb.toString());
    return RemoteMessage2.class.getSimpleName();
  }
}
