/*
 * Stateless function that joins a Profile and its KYCInfo into one Pair; loadProfile passes it to
 * zipWith.
 */
package app.profile.injection

import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.profile.domain.model.Profile

object ProfileKycPairer2 : (Profile, KYCInfo) -> Pair<Profile, KYCInfo> {

    override fun invoke(
        p1: Profile,
        p2: KYCInfo
    ): Pair<Profile, KYCInfo> {
        return Pair(p1, p2)
    }
}
