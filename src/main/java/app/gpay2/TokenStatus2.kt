package app.gpay2

import app.gpay.CardNetwork

/**
 * Inactive, Deleted and Unknown carry no token data. NeedsIdentityVerification declares
 * tokenReferenceId first, so build and destructure it by name.
 */
sealed interface TokenStatus {
  object Inactive : TokenStatus
  object Deleted : TokenStatus
  object Unknown : TokenStatus

  /**
   * Token is pending.
   */
  data class Pending(
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork,
    val tokenReferenceId: String
  ) : TokenStatus

  /**
   * Token has been activated
   */
  data class Active(
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork,
    val tokenReferenceId: String
  ) : TokenStatus

  /**
   * Token has been suspended
   */
  data class Suspended(
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork,
    val tokenReferenceId: String
  ) : TokenStatus

  /**
   * Token requires additional identity verification
   */
  data class NeedsIdentityVerification(
    val tokenReferenceId: String,
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork
  ) : TokenStatus
}
