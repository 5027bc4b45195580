package cards

import apierrors.WalletError
import failure.Failure
import outcome.Outcome
import settings.SettingsStorage

/** Whether the user's card may be shown, read again whenever [storage] changes. */
interface CardStatusProvider {
    val storage: SettingsStorage

    fun hasCard(): Boolean
}

/** Reads the card status for each change of the settings. */
class CardStatusMapper(private val provider: CardStatusProvider) :
    (SettingsStorage) -> Outcome<Failure<WalletError>, Boolean> {
    override fun invoke(storage: SettingsStorage): Outcome<Failure<WalletError>, Boolean> =
        Outcome.Succeeded(provider.hasCard())
}
