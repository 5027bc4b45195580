/*
 * Reusable StateTracker setup that adds two annotations in order: firstTime called with null, then
 * countOf with no argument. VelreNixPromptTappedLog passes it to buildUnnamed.
 */
package app.landetro

import app.tracking.StateTracker
import app.tracking.firstTime
import app.tracking.countOf

internal object VelreNixMixpanelSetup : (StateTracker) -> Unit {
    override fun invoke(stateTracker: StateTracker) {
        with(stateTracker) {
            stateTracker.annotations.also { properties ->
                properties.add(element = stateTracker.firstTime(null))
                properties.add(element = stateTracker.countOf())
            }
        }
    }
}
