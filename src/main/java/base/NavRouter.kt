package base

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galnobex.vignettes.ui.VignetteNavEvent

/** Drives a nav host's screens: the navigation events it posts and the state it saves and restores. */
interface NavRouter {
    val events: LiveData<VignetteNavEvent>

    fun start()

    fun showDetails(id: String)

    fun onSaveInstanceState(bundle: Bundle)

    fun restoreState(bundle: Bundle)
}
