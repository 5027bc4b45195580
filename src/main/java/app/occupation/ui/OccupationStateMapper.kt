package app.occupation.ui

import app.payment.BasicDaldaLixConfig
import app.resource.Status

/**
 * Every status maps to the same config with no dialog configuration.
 */
object OccupationStateMapper : (Status) -> BasicDaldaLixConfig {
  override fun invoke(state: Status): BasicDaldaLixConfig = BasicDaldaLixConfig()
}
