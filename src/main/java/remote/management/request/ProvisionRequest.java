/*
 * Provision request that holds only the token reference inherited from TokenRequest. toString logs
 * that reference and returns the simple class name.
 */
package remote.management.request;

public final class ProvisionRequest extends TokenRequest {

  public ProvisionRequest(String tokenUniqueReference) {
    super(tokenUniqueReference);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("ProvisionRequest{");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append("''}");

    log.debugLog(sb.toString());
    return ProvisionRequest.class.getSimpleName();
  }
}
