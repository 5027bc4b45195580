/*
 * Holds the shortKyc flag that the ID prompt providers pass as the last PromptValues argument.
 */
package kyc.prompt

data class IDDocumentResubmissionPromptPayload(val shortKyc: Boolean)
