/*
 * On cancellation, replaces the repository's assets flow with a freshly created one while holding
 * the repository lock.
 */
package app.assets

internal class AssetFetchCancelHandler(
  private val repository: CryptoCurrenciesRepositoryImpl
) {

  operator fun invoke() {
    dp0.a_2.a.b("crypto assets refresh canceled")
    synchronized(repository.lock) {
      val state = repository.createAssetsStateFlow()
      synchronized(repository.lock) {
        repository.assetsFlow = state
      }
    }
  }
}
