/*
 * Base of the remote-management requests. It holds the token reference, serialized as
 * "tokenUniqueReference", and a logger that subclasses' toString methods write to.
 */
package remote.management.request;

import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;

public class TokenRequest {


  @JSON(name = "tokenUniqueReference")
  public String tokenUniqueReference;

  public final LogUtils log = LogUtils.getInstance("REMOTE MANAGEMENT |");

  public TokenRequest() {
  }

  public TokenRequest(String tokenUniqueReference) {
    this.tokenUniqueReference = tokenUniqueReference;
  }
}
