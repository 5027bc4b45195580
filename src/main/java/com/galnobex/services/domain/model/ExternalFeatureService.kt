/*
 * A FeatureService outside the internal subtype, carrying a URL, an icon and name, info and action
 * strings.
 */
package com.galnobex.services.domain.model

import app.image.ImageSource

data class ExternalFeatureService(
    override val categoryType: ServiceCategoryType,
    val url: String,
    val icon: ImageSource,
    val name: String,
    val info: String,
    val action: String
) : FeatureService
