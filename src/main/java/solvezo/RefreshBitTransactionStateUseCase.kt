/*
 * Bundles dependencies; RefreshBitStateOnResult reads cacheStore and invalidateBitInfoCacheUseCase
 * from it to invalidate and refetch bit states.
 */
package solvezo

import cache.CacheStore
import configuration.GetConfigurationUseCase

internal class RefreshBitTransactionStateUseCase(
    val cacheStore: CacheStore,
    val invalidateBitInfoCacheUseCase: InvalidateBitInfoCacheUseCase,
    val getConfigurationUseCase: GetConfigurationUseCase
)
