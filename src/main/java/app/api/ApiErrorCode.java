/*
 * Lists the error codes the API may return and looks them up by their exact constant name.
 */
package app.api;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public enum ApiErrorCode {
  AUTH_FAILED,
  ACCOUNT_LOCKED,
  PHONE_NOT_REGISTERED,
  PHONE_MATCHES_VERIFIED_PHONE,
  PHONE_INELIGIBLE,
  DEVICE_LOGIN_TEMPORARY_DISABLED,
  LOGIN_DISABLED,
  DEVICE_LOGIN_DISABLED,
  DIGITIZATION_FAILED,
  LOW_DEVICE_SCORE,
  FILE_TOO_LARGE,
  VERIFICATION_ALREADY_REQUESTED,
  KYC_FILE_REQUIRED,
  ACTIVATION_SERVICE_FAILURE,
  UNSUPPORTED_API_VERSION;

  /**
   * Enum names are unique, so toMap's duplicate-key exception cannot arise.
   */
  private static final Map<String, ApiErrorCode> stringErrorMap = Arrays.stream(values())
          .collect(Collectors.toMap(ApiErrorCode::name, errorCode -> errorCode));

  /**
   * Any string that is not an exact, case-sensitive name gives empty; for example, "auth_failed"
   * is not found.
   */
  public static Optional<ApiErrorCode> of(String type) {
    return Optional.ofNullable(stringErrorMap.get(type));
  }

}
