package app.key

/** Base of the keys, such as ValueKey. */
abstract class Key
