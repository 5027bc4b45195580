/*
 * Yields a row's display name when it wraps an internal service, otherwise null.
 */
package app.dradebex

import com.galnobex.services.domain.model.InternalFeatureService

internal object ServiceRowActionMapper : (FeatureServiceItem) -> String? by { rowItem: FeatureServiceItem ->
    when (rowItem.featureService) {
        is InternalFeatureService -> rowItem.name
        else -> null
    }
}
