/*
 * Turns the result of a configuration request into a stream. A success is written to storage
 * together with its virtual and physical card rows, and the stored row is then mapped back into an
 * Either.Right. A Left is passed on unchanged. The card mappers are handed over as functions of a
 * Long id rather than as finished lists.
 */
package configuration.fetch

import com.galnobex.configuration.domain.model.ConfigurationModel
import app.either2.Either
import errors.ApiError
import errors.ErrorDetails
import configuration.fetch.ConfigurationMapper as RxFunctionAdapter
import app.configuration2.ConfigurationEntity
import storage.InsertConfigurationCallable

fun ConfigurationRepository.fetchConfigurationFunction(): (Either<ApiError<ErrorDetails>, ConfigurationModel>) -> dj0.g_2<Either<ApiError<ErrorDetails>, ConfigurationModel>> = { configurationEither ->
    when (configurationEither) {
        is Either.Right -> {
            val configuration = configurationEither.value
            // The first argument is 0. The business account status is stored by its enum name,
            // which buildConfiguration later reads back with valueOf.
            val entity = ConfigurationEntity(
                0,
                configuration.rewardsEnabled,
                configuration.donationEnabled,
                configuration.isWukiUser,
                configuration.aidEnabled,
                configuration.businessAccountSignUpStatus.name,
                configuration.brivatecEnabled,
                configuration.vignettesEnabled,
                configuration.creditsEnabled,
                configuration.velreNixEnabled,
                configuration.backInTimeCreditsEnabled
            )
            val virtualCards = virtualCardsMapper(configuration)
            val physicalCards = physicalCardsMapper(configuration)
            // Stores the fetched configuration with its cards, then maps the stored row back
            val savedConfiguration = sj0.a_2(
                InsertConfigurationCallable(configurationDao, entity, virtualCards, physicalCards)
            ).j(bk0.a_2.b)
            // Tag 2 makes ConfigurationMapper simply invoke the lambda from toEither, so the
            // stored row becomes an Either.Right.
            sj0.l_2(savedConfiguration, RxFunctionAdapter(toEither(), 2))
        }

        is Either.Left -> dj0.t_2.e(configurationEither)
    }.k() as dj0.g_2<Either<ApiError<ErrorDetails>, ConfigurationModel>>
}
