/*
 * Two activation steps; the ordinals follow declaration order, so AFTER_KYC is first.
 */
package app.payment.activation

enum class ActivationStep {
	AFTER_KYC,
	TAP_PAY_BUTTON,
}
