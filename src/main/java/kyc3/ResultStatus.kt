/*
 * Three KYC level 2 outcomes, each holding a private text label.
 */
package kyc3

enum class ResultStatus(private val value: String) {
	SUCCESS("success"),
	ERROR("error"),
	MORE_EVIDENCE("more evidence is required")
}
