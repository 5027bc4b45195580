/*
 * Calls onLoading once per LOADING resource and ignores that resource's data and error;
 * doOnLoading wraps its callback in this class.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2

internal class LoadingCallback(private val onLoading: () -> Unit) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.status == Status2.LOADING) {
            onLoading()
        }
    }
}
