/*
 * Saves the given KycInfoEntity through saveKycInfo, then completes the emitter cast to
 * nj0.b_2.a_2.
 */
package app.kyc2

internal class SaveKycInfoCompletable(private val dataSource: KycLocalDataSource,
                                             private val kycInfo: KycInfoEntity) : dj0.e_2 {
    override fun subscribe(emitter: dj0.c_2) {
        dataSource.saveKycInfo(kycInfo)
        (emitter as nj0.b_2.a_2).a()
    }
}
