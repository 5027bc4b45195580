package app.kyc2

internal class KycInfoMaybe<T>(private val dataSource: KycLocalDataSource) : dj0.n_2<T> {

    // Emits the stored info, or completes empty when none is stored
    override fun a(emitter: pj0.c_2.a_2<T>) {
        val info = dataSource.getKycInfo()
        if (info != null) {
            // The cast is unchecked because of type erasure. A T other than KycInfoEntity fails
            // later, where the value is used.
            @Suppress("UNCHECKED_CAST")
            emitter.c(info as T)
        } else {
            emitter.a()
        }
    }
}
