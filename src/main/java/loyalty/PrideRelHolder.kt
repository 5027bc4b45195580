/*
 * Holds one PrideRelRepository, fixed at construction and exposed read-only.
 */
package loyalty

import app.priderel.actions.PrideRelRepository

class PrideRelHolder(val prideRelRepository: PrideRelRepository)
