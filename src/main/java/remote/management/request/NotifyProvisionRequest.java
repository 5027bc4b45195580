/*
 * Request that reports a provisioning outcome for a token through result, errorCode and
 * errorDescription, each serialized by flexjson under its own name. Unlike the other TokenRequest
 * subclasses here, toString logs every field, then returns only the class name.
 */
package remote.management.request;

import flexjson.JSON;

public final class NotifyProvisionRequest extends TokenRequest {

  @JSON(name = "result")
  public final String result;
  @JSON(name = "errorCode")
  public final String errorCode;
  @JSON(name = "errorDescription")
  public final String errorDescription;


  public NotifyProvisionRequest(String tokenUniqueReference, String result, String errorCode, String errorDescription) {
    super(tokenUniqueReference);
    this.result = result;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
  }

  @Override
  public String toString() {

    final StringBuilder sb = new StringBuilder("NotifyProvisionRequest{");
    sb.append("tokenUniqueReference='").append(this.tokenUniqueReference).append('\'');
    // A null field is appended as the text null; for example, a null result logs ",
    // result='null'".
    sb.append(", result='").append(this.result).append('\'');
    sb.append(", errorCode='").append(this.errorCode).append('\'');
    sb.append(", errorDescription='").append(this.errorDescription).append('\'');
    sb.append('}');

    log.debugLog(sb.toString());
    return NotifyProvisionRequest.class.getSimpleName();
  }
}
