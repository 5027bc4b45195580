/*
 * Delete-card request that pairs the token reference with the statuses of that token's transaction
 * credentials; flexjson serializes the array under "transactionCredentialsStatus".
 */
package remote.management.request;

import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;

import flexjson.JSON;

public final class DeleteCardRequest extends TokenRequest {


  @JSON(name = "transactionCredentialsStatus")
  public final SingleUseKeyStatus[] transactionCredentialsStatus;

  public DeleteCardRequest(String tokenUniqueReference, SingleUseKeyStatus[] transactionCredentialsStatus) {
    super(tokenUniqueReference);

    this.transactionCredentialsStatus = transactionCredentialsStatus;

  }

  @Override
  public String toString() {
    // Only the reference is logged, never the statuses. The value returned is just
    // "DeleteCardRequest", not the logged text.
    final StringBuilder sb = new StringBuilder("Delete Card API Input {");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append('\'');
    sb.append('}');

    log.debugLog(sb.toString());
    return DeleteCardRequest.class.getSimpleName();
  }
}
