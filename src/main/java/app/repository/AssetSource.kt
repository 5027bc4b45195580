/*
 * Contract for fetching an asset by URL and removing one by its unique key.
 */
package app.repository

import reactive.Completable
import app.either2.Either
import dj0.t_2

interface AssetSource {
    fun fetchAsset(assetUrl: String): t_2<Either<Any?, Any?>>
    fun removeAsset(uniqueKey: String): Completable
}
