package app.repository

import reactive.Completable
import reactive.operators.Observable4

/**
 * Assets are fetched by URL but removed by a separate unique key.
 */
interface AssetSource {
    fun fetchAsset(assetUrl: String): Observable4
    fun removeAsset(uniqueKey: String): Completable
}
