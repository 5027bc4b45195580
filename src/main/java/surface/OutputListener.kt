package surface

import androidx.camera.core.SurfaceOutput
import androidx.core.util.Consumer

/** Told when an output must close: closes it and forgets its surface. */
class OutputListener(private val tracker: OutputTracker, private val output: SurfaceOutput) : Consumer<SurfaceOutput.Event> {
    override fun accept(event: SurfaceOutput.Event) {
        output.close()
        tracker.registrations.remove(output)
    }
}
