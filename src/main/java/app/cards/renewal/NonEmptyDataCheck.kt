/*
 * True only when the resource data is a non-empty collection; null counts as empty, and
 * non-collection data fails the cast.
 */
package app.cards.renewal

import app.resource.Resource

object NonEmptyDataCheck : (Resource<*>) -> Boolean {
    override fun invoke(resource: Resource<*>): Boolean =
        !(resource.data as Collection<*>?).isNullOrEmpty()
}
