/*
 * Request that carries a PinDataProvider for a change-mobile-PIN call, optionally tied to a token
 * through TokenRequest's reference. toString writes only the token reference to the debug log and
 * returns the simple class name, so the PIN provider appears in neither.
 */
package remote.management.request;

import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;

public final class ChangeMobilePinRequest extends TokenRequest {

  public final PinDataProvider pinDataProvider;

  /**
   * Goes through TokenRequest's no-arg constructor, so tokenUniqueReference stays null.
   */
  public ChangeMobilePinRequest(PinDataProvider pinDataProvider) {
    this.pinDataProvider = pinDataProvider;
  }

  public ChangeMobilePinRequest(String tokenUniqueReference,
                                PinDataProvider pinDataProvider) {
    super(tokenUniqueReference);
    this.pinDataProvider = pinDataProvider;
  }

  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder("ChangeMobilePin API Input {");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append('\'');
    sb.append('}');

    log.debugLog(sb.toString());
    return ChangeMobilePinRequest.class.getSimpleName();
  }
}
