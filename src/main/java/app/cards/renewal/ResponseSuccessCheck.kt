/*
 * True only for a resource whose status is SUCCESS; buildPhysicalCardFlow uses it on the fetched
 * card list.
 */
package app.cards.renewal

import app.resource.Resource
import app.resource.Status2

object ResponseSuccessCheck : (Resource<*>) -> Boolean {
    override fun invoke(resource: Resource<*>): Boolean = resource.status == Status2.SUCCESS
}
