package app.cache.request

/** What a cache key may depend on besides the data: Coil's request options (context, size, config). */
typealias KeyContext = coil.request.Options
