/*
 * Open base for the card items that CardsViewModel binds and observes.
 */
package virtualcard

abstract class CardDataVariant : CardData()
