/*
 * Request that carries a PinDataProvider for setting a mobile PIN, with or without a token
 * reference. As in ChangeMobilePinRequest, toString logs only the reference and returns the class
 * name, so the PIN provider stays out of the output.
 */
package remote.management.request;

import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;

public final class SetMobilePinRequest extends TokenRequest {

  public final PinDataProvider pinDataProvider;

  /**
   * TokenRequest's no-arg constructor runs, so the reference starts as null.
   */
  public SetMobilePinRequest(PinDataProvider pinDataProvider) {
    this.pinDataProvider = pinDataProvider;
  }

  public SetMobilePinRequest(String tokenUniqueReference,
                             PinDataProvider pinDataProvider) {
    super(tokenUniqueReference);
    this.pinDataProvider = pinDataProvider;
  }

  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder("SetMobilePin API Input {");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append('\'');
    sb.append('}');

    log.debugLog(sb.toString());
    return SetMobilePinRequest.class.getSimpleName();
  }
}
