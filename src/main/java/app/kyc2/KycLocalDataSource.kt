package app.kyc2

abstract class KycLocalDataSource {
    abstract fun observeInfo(): nj0.f_2
    /**
     * The getters return null when nothing is stored. The Maybe wrappers turn that into an empty
     * completion.
     */
    abstract fun getKycInfo(): KYCInfoEntity?
    abstract fun getDocumentsList(): ArrayList<KYCLimitEntity>?
    abstract fun saveKycInfo(kycInfo: KYCInfoEntity)
    abstract fun saveDocuments(documents: List<KYCLimitEntity>)
    abstract fun clearCache()
}
