package com.galnobex.kyc

import android.app.Application
import app.resources.ResourceProvider

/** The resource manager as the app graph builds it (Lokalise strings over the app's resources). */
fun resourceManager(application: Application): ResourceProvider {
    val registry = app.resources2.Registry()
    registry.items.add(app.industry.IndustryLabelProvider(application))
    return app.resources.LokaliseStringResources(
        app.localize.LocalizationFactory.createResources(application, application.resources),
        registry, app.localize.CachedIdResolver(application))
}
