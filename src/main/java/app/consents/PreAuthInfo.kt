/*
 * Holds the values PreAuthInfoMapper builds from a PreAuthInfoResponse: the account state, KYC
 * flag and raw consents, plus precomputed flags about mandatory and optional consents and the ids
 * of selected ones.
 */
package app.consents

import com.galnobex.marketing_consents.data.network.contract.AccountState
import com.galnobex.marketing_consents.data.network.contract.Consent

data class PreAuthInfo(
  val accountState: AccountState,
  val kycVerified: Boolean,
  val consents: List<Consent>,
  val areAllMandatoryConsentsSelected: Boolean,
  val hasMandatoryConsents: Boolean,
  val hasOptionalConsents: Boolean,
  val hasAcceptedAnyOptionalConsents: Boolean,
  val selectedConsentIds: List<String>
)
