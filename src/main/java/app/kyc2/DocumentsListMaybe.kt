package app.kyc2

internal class DocumentsListMaybe<T>(private val dataSource: KycLocalDataSource) : dj0.n_2<T> {

    // Emits the stored list, or completes empty when none is stored
    override fun a(emitter: pj0.c_2.a_2<T>) {
        val docs = dataSource.getDocumentsList()
        if (docs != null) {
            // An empty list is still non-null, so it is emitted rather than completing empty. The
            // cast to T is unchecked.
            @Suppress("UNCHECKED_CAST")
            emitter.c(docs as T)
        } else {
            emitter.a()
        }
    }
}
