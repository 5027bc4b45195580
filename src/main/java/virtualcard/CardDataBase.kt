package virtualcard

/**
 * Sealed, so its subclasses must live in this package and module.
 */
sealed class CardDataBase : CardData()
