package keydata

/** The type of a key value; ValueKey holds it. */
interface KeyType
