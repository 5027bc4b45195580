package app.di

import app.either2.Either
import com.galnobex.configuration.domain.model.ConfigurationModel

/**
 * Handles the result of the configuration request.
 *
 * When the result is a successful [Either.Right] containing a [ConfigurationModel],
 * the vignettes flag of the configuration is stored in the view model's
 * vignettes preferences manager.
 */
class VignettesConfigHandler(private val viewModel: StartupViewModel) : (Either<*, ConfigurationModel>) -> Unit {
    /**
     * A Left is ignored, so the stored vignettes flag keeps its previous value when the
     * configuration request fails.
     */
    override fun invoke(result: Either<*, ConfigurationModel>) {
        (result as? Either.Right)?.let { right ->
            val value = right.value
            viewModel.vignettesPrefsManager.setVignettesEnabled(value.vignettesEnabled)
        }
    }
}
