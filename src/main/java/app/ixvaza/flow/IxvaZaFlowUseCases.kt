/*
 * Groups three use cases. DeepLinkKycFlowMapper reads only getIxvaZaAmountUseCase from this group.
 */
package app.ixvaza.flow

import kyc2.KycInfoUseCase

internal class IxvaZaFlowUseCases(
    val getIxvaZaDeepLinkDataUseCase: GetIxvaZaDeepLinkDataUseCase,
    val getIxvaZaAmountUseCase: GetIxvaZaAmountUseCase,
    val getKycStatusUseCase: KycInfoUseCase,
)
