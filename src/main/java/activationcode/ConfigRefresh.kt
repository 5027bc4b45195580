package activationcode

import app.subscription2.SubscriptionPlansRepositoryHolder
import com.galnobex.GalnoBex
import configuration.GetConfigurationUseCase

/** The app's configuration, refreshed with the other data once activation completes. */
internal val SubscriptionPlansRepositoryHolder.configRepository: GetConfigurationUseCase
    get() = (GalnoBex.instance.component as app.di2.AppComponent).configurationProvider.get()
