/*
 * Service row; diffing matches rows by equality of all fields and compares contents by tag.
 */
package app.dradebex

import com.galnobex.services.domain.model.FeatureService
import app.image.ImageSource

data class FeatureServiceItem(
    val tag: Any,
    val featureService: FeatureService,
    val icon: ImageSource,
    val name: String,
    val info: String,
    val action: String,
): FeatureServiceListItem
