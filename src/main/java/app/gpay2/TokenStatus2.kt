package app.gpay2

import app.gpay.CardNetwork

/**
 * Inactive, Deleted and Unknown carry no token data. IdentityVerificationToken declares
 * tokenReferenceId first, so build and destructure it by name.
 */
sealed interface TokenStatus2 {
  object Inactive : TokenStatus2
  object Deleted : TokenStatus2
  object Unknown : TokenStatus2

  /**
   * Token is pending.
   */
  data class PendingToken(
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork,
    val tokenReferenceId: String
  ) : TokenStatus2

  /**
   * Token has been activated
   */
  data class ActiveToken(
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork,
    val tokenReferenceId: String
  ) : TokenStatus2

  /**
   * Token has been suspended
   */
  data class SuspendedToken(
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork,
    val tokenReferenceId: String
  ) : TokenStatus2

  /**
   * Token requires additional identity verification
   */
  data class IdentityVerificationToken(
    val tokenReferenceId: String,
    val isDefaultToken: Boolean,
    val cardProcessor: CardNetwork
  ) : TokenStatus2
}
