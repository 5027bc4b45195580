package com.galnobex.crypto_currencies.dashboard.ui

/** A per-item function of the asset list: index and item in, key or content type out (ItemKeyExtractor is one). */
typealias AssetItemIndexedLambda = (Int, AssetItem) -> Any?
