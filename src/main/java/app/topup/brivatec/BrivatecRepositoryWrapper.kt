/*
 * Fetches tutorial pages from the repository's service and applies k() to the result.
 */
package app.topup.brivatec

import brivatec.BrivatecRepository

class BrivatecRepositoryWrapper(
    val topUpBrivatecRepository: BrivatecRepository,
) {
    fun pages() = topUpBrivatecRepository.topUpBrivatecService.getTutorialPages().k()
}
