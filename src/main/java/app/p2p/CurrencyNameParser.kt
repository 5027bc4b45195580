package app.p2p

import on.Currency2

/**
 * Method-reference binding: `Currency2::valueOf`.
 *
 * Resolves a `String` to a `Currency2` entry by name.
 */
internal val CurrencyNameParser: (String) -> Currency2 = { name -> Currency2.valueOf(name) }
