/*
 * Passes the list given at construction to saveDocuments, then completes the emitter, which must
 * be an nj0.b_2.a_2 or the cast throws.
 */
package app.kyc2

internal class SaveDocumentsCompletable(
    private val dataSource: KycLocalDataSource,
    documents: ArrayList<KycLimitEntity>
) : dj0.e_2 {
    private val documents: List<KycLimitEntity> = documents

    override fun subscribe(emitter: dj0.c_2) {
        dataSource.saveDocuments(documents)
        (emitter as nj0.b_2.a_2).a()
    }
}
