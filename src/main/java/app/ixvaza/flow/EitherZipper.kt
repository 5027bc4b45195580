/*
 * Combines a deep-link Either and a KYC Either that share the left type L through zipWith. The
 * lambda builds fk0.k_2 from the two right values, which DeepLinkKycFlowMapper reads back as a and
 * b.
 */
package app.ixvaza.flow

import app.either2.Either
import app.either2.zipWith
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.qr_invoices.domain.model.IxvaZaDeepLinkData

internal class EitherZipper<L> :
    (Either<L, IxvaZaDeepLinkData>, Either<L, KYCInfo>) -> Either<L, fk0.k_2<IxvaZaDeepLinkData, KYCInfo>> {

    override fun invoke(
        either1: Either<L, IxvaZaDeepLinkData>,
        either2: Either<L, KYCInfo>,
    ): Either<L, fk0.k_2<IxvaZaDeepLinkData, KYCInfo>> = either1.zipWith(either2) { deepLinkData, kycInfo ->
        fk0.k_2(deepLinkData, kycInfo)
    }

}
