/*
 * Merges a boolean resource and a configuration resource into one resource of their pair, and the
 * first input that did not succeed decides the result.
 */
package app.cardslist

import app.resource.Resource
import app.resource.Status
import com.galnobex.configuration.domain.model.ConfigurationModel
import io.reactivex.rxjava3.functions.BiFunction

internal class CardsCombiner : BiFunction<Resource<Boolean>, Resource<ConfigurationModel>,
        Resource<Pair<Boolean, ConfigurationModel>>> {

    override fun apply(left: Resource<Boolean>, right: Resource<ConfigurationModel>): Resource<Pair<Boolean, ConfigurationModel>> {
        // Left is checked first, so when both fail its status and message win; data is dropped on
        // any failure, and successes must carry data or !! throws.
        if (left.status != Status.SUCCESS) {
            return Resource(left.status, null, left.message)
        }
        if (right.status != Status.SUCCESS) {
            return Resource(right.status, null, right.message)
        }
        return Resource(Status.SUCCESS, left.data!! to right.data!!, null)
    }
}
