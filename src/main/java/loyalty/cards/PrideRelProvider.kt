/*
 * Keeps a single PrideRelRepository as its only property, with no behaviour of its own.
 */
package loyalty.cards

import app.priderel.actions.PrideRelRepository

class PrideRelProvider(val prideRelRepository: PrideRelRepository)
