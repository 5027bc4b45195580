package virtualcard

/**
 * Abstract rather than sealed, so the physical card items can subclass it outside this package.
 */
abstract class CardDataBase : CardData()
