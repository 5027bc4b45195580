/*
 * Returns a resource's data whatever its status; filterSuccessData pairs it with SuccessPredicate,
 * so there it only sees SUCCESS resources.
 */
package app.resource.flow

import app.resource.Resource

internal object DataExtractor : (Resource<*>) -> Any? {
    override fun invoke(resource: Resource<*>): Any? = resource.data
}
