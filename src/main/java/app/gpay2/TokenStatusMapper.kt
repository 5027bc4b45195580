/*
 * Translates a Tap and Pay token state into a TokenStatus2 variant. Each variant that carries
 * token data gets the issuer token id, the default flag, and the card brand derived from the token
 * service provider. Any unmatched state becomes Unknown.
 */
package app.gpay2

import app.gpay.CardNetwork
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.TokenInfo
import wallet2.cardBrandFromTspId

fun TokenInfo.toTokenStatus(): TokenStatus2 {
  return when (tokenState) {
    // Arguments are passed by name because this variant declares tokenReferenceId first.
    TapAndPay.TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION -> TokenStatus2.IdentityVerificationToken(
      cardProcessor = cardBrandFromTspId(tokenServiceProvider),
      tokenReferenceId = issuerTokenId,
      isDefaultToken = isDefaultToken
    )
    // State value 6 is mapped exactly like pending.
    TapAndPay.TOKEN_STATE_PENDING, 6 -> {
      TokenStatus2.PendingToken(
        tokenReferenceId = issuerTokenId,
        isDefaultToken = isDefaultToken,
        cardProcessor = cardBrandFromTspId(tokenServiceProvider)
      )
    }
    TapAndPay.TOKEN_STATE_SUSPENDED -> TokenStatus2.SuspendedToken(
      tokenReferenceId = issuerTokenId,
      isDefaultToken = isDefaultToken,
      cardProcessor = cardBrandFromTspId(tokenServiceProvider)
    )
    // An untokenized card has no token data, so only Inactive results.
    TapAndPay.TOKEN_STATE_UNTOKENIZED -> TokenStatus2.Inactive
    TapAndPay.TOKEN_STATE_ACTIVE -> TokenStatus2.ActiveToken(
      tokenReferenceId = issuerTokenId,
      isDefaultToken = isDefaultToken,
      cardProcessor = cardBrandFromTspId(tokenServiceProvider)
    )
    else -> TokenStatus2.Unknown
  }
}
