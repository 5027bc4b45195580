/*
 * Replenish request that sends the token reference together with its transaction credentials'
 * status array, which flexjson serializes as "transactionCredentialsStatus". toString logs only
 * the reference, never the statuses, and returns the simple class name.
 */
package remote.management.request;

import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;

import flexjson.JSON;

public final class ReplenishRequest extends TokenRequest {

  @JSON(name = "transactionCredentialsStatus")
  public final SingleUseKeyStatus[] transactionCredentialsStatus;

  public ReplenishRequest(String tokenUniqueReference, SingleUseKeyStatus[] transactionCredentialsStatus) {
    super(tokenUniqueReference);
    this.transactionCredentialsStatus = transactionCredentialsStatus;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("Replenish API Input {");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append('\'');
    sb.append('}');

    log.debugLog(sb.toString());
    return ReplenishRequest.class.getSimpleName();
  }
}
