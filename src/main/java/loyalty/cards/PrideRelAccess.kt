/*
 * Holds one PrideRelRepository for the code that receives this object; it adds no logic.
 */
package loyalty.cards

import app.priderel.actions.PrideRelRepository

class PrideRelAccess(val prideRelRepository: PrideRelRepository)
