/*
 * Subclasses implement the abstract storage calls, and the concrete methods wrap those calls in
 * reactive sources whose callbacks make the call and then signal their emitter. The getters
 * complete empty when storage returns null, and deleteKycInfo runs clearCache.
 */
package app.kyc2

abstract class KycLocalDataSource {
    abstract fun deleteLimits(): nj0.f_2
    abstract fun getKycInfo(): KycInfoEntity?
    abstract fun getDocumentsList(): ArrayList<KycLimitEntity>?
    abstract fun saveKycInfo(kycInfo: KycInfoEntity)
    abstract fun saveDocuments(documents: List<KycLimitEntity>)
    abstract fun clearCache()

    fun getInfo(): dj0.k_2<KycInfoEntity> = pj0.c_2(KycInfoMaybe(this))
    /**
     * Maybe.filter also makes the result complete empty when the stored list is empty.
     */
    fun getLimits(): io.reactivex.rxjava3.core.Maybe<ArrayList<KycLimitEntity>> =
        pj0.c_2(DocumentsListMaybe<ArrayList<KycLimitEntity>>(this)).filter(NonEmptyListPredicate::invoke)
    fun saveInfo(kycInfo: KycInfoEntity): dj0.b_2 = nj0.b_2(SaveKycInfoCompletable(this, kycInfo))
    fun saveLimits(limits: List<KycLimitEntity>): dj0.b_2 = nj0.b_2(SaveDocumentsCompletable(this, ArrayList(limits)))
    fun deleteKycInfo(): dj0.b_2 = nj0.b_2(ClearCacheCompletable(this))
}
