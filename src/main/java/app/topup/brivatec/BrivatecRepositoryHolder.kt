/*
 * Exposes the wrapped BrivatecRepository's tokenFlow through paymentProfile().
 */
package app.topup.brivatec

import brivatec.BrivatecRepository

class BrivatecRepositoryHolder(
    val topUpBrivatecRepository: BrivatecRepository,
) {
    fun paymentProfile() = topUpBrivatecRepository.tokenFlow
}
