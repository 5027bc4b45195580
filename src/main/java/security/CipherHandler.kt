package security

/**
 * Produces the key-store context by suspending, so callers must run in a coroutine.
 */
interface CipherHandler<ContextT : KeyStoreSource> {
    suspend fun handle(): ContextT
}
