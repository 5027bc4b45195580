package keydata

/** Where a key value came from; ValueKey holds it. */
interface KeySource
