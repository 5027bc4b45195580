/*
 * True for every SUCCESS resource, even one without data, unlike ResourceValidityPredicate.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2

internal object SuccessPredicate : (Resource<*>) -> Boolean {
    override fun invoke(resource: Resource<*>): Boolean = resource.status == Status2.SUCCESS
}
