/*
 * Supplies configuration to callers, either from the remote service alone or from storage joined
 * with the remote service. Remote answers always pass through fetchConfigurationFunction, which
 * saves them and emits the saved form. Stored rows are turned into models by buildConfiguration.
 * Both paths of observeConfiguration subscribe to the one shared configurationStream, so
 * concurrent callers share a single request.
 */
package configuration.fetch

import app.reactive2.VpFunctionWrapper as FunctionWrapper
import com.galnobex.configuration.domain.model.BusinessAccountStatus
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.domain.payments.cards.model.CardConfigInfo
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.VerificationType
import configuration.ConfigurationRepository as ConfigurationRepositoryContract
import app.either2.Either
import errors.ApiError
import errors.ErrorDetails
import configuration.fetch.ConfigurationMapper
import app.configuration.ConfigurationService
import storage.ClearConfigurationAction
import app.configuration2.Configuration as Configuration2
import app.configuration2.ConfigurationStore
import storage.LoadConfigurationCallable

/**
 * Holds the remote service and the store. The store is used for loading, for clearing and, through
 * fetchConfigurationFunction, for saving.
 */
class ConfigurationRepository(
    val configurationService: ConfigurationService,
    val configurationDao: ConfigurationStore
): ConfigurationRepositoryContract {

    /**
     * This stream is built once per repository from the service call. Both branches of
     * observeConfiguration reuse it. Its answer is replayed to a subscriber that comes while the
     * request is still shared.
     */
    val configurationStream = dj0.Interop.flowable(configurationService.getConfiguration().k()
        .replay(1)
        .refCount())

    /**
     * When shouldFetch is true, only the remote chain is returned. When it is false, the stored
     * configuration is loaded, mapped and wrapped in Either.Right, then joined through F with that
     * same remote chain, so both branches emit saved remote results.
     */
    override fun observeConfiguration(shouldFetch: Boolean): dj0.g_2<Either<ApiError<ErrorDetails>, ConfigurationModel>> = if(shouldFetch) {
        configurationStream.q(fetchConfigurationFunction(), dj0.g_2.a_5, dj0.g_2.a_5)
    } else {
        // Tag 0 makes ConfigurationMapper simply invoke this lambda.
        val localMapper: (Configuration2) -> ConfigurationModel = { buildConfiguration(it) }
        // Stored configuration combined with the freshly fetched one
        oj0.h0_2(
            pj0.s_2(getLocalConfiguration(), ConfigurationMapper(localMapper, 0)).j(),
            FunctionWrapper<Any, Either<ApiError<ErrorDetails>, ConfigurationModel>> { value -> Either.Right(value as ConfigurationModel) }
        ).F(configurationStream.q(fetchConfigurationFunction(), dj0.g_2.a_5, dj0.g_2.a_5))
    }

    /**
     * Each valueOf throws IllegalArgumentException if the stored string is not a constant name.
     * Values saved by fetchConfigurationFunction use .name, so a saved status round-trips
     * unchanged.
     */
    fun buildConfiguration(configuration: Configuration2): ConfigurationModel = ConfigurationModel(
        rewardsEnabled = configuration.configuration.rewardsEnabled,
        donationEnabled = configuration.configuration.donationEnabled,
        isWukiUser = configuration.configuration.isWukiUser,
        aidEnabled = configuration.configuration.aidEnabled,
        supportedVirtualCards = configuration.supportedVirtualCards.map {
            // Virtual and physical cards are converted the same way. An unknown verification or
            // network string throws here and fails the whole mapping.
            CardConfigInfo(cardPhotoUrl = it.cardPhotoUrl,
                verificationTypeRequired = VerificationType.valueOf(it.verificationTypeRequired),
                paymentProcessor = CardProcessor.valueOf(it.cardNetwork))
        },
        supportedPhysicalCards = configuration.supportedPhysicalCards.map {
            CardConfigInfo(cardPhotoUrl = it.cardPhotoUrl,
                verificationTypeRequired = VerificationType.valueOf(it.verificationTypeRequired),
                paymentProcessor = CardProcessor.valueOf(it.cardNetwork))
        },
        businessAccountSignUpStatus = BusinessAccountStatus.valueOf(configuration.configuration.businessAccountStatus),
        brivatecEnabled = configuration.configuration.brivatecEnabled,
        vignettesEnabled = configuration.configuration.vignettesEnabled,
        creditsEnabled = configuration.configuration.creditsEnabled,
        velreNixEnabled = configuration.configuration.velreNixEnabled,
        backInTimeCreditsEnabled = configuration.configuration.backInTimeCreditsEnabled
    )

    /**
     * Deletion is wrapped in ClearConfigurationAction and run through nj0.b_2, and the result is
     * returned for the caller to subscribe to.
     */
    override fun clear(): dj0.b_2 = nj0.b_2(ClearConfigurationAction(configurationDao)).m(bk0.a_2.b)

    /**
     * Loading is deferred in LoadConfigurationCallable until the returned pj0.c_2 source is
     * subscribed.
     */
    private fun getLocalConfiguration() =
        pj0.c_2(LoadConfigurationCallable(configurationDao))
            .h(bk0.a_2.b)

}
