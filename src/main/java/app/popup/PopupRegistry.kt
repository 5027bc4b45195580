package app.popup

import android.app.Application
import android.content.Context
import app.navigation.ActivityLauncher
import dj0.Interop
import io.reactivex.rxjava3.core.Flowable

/**
 * Keeps the Application only as a Context and starts with an empty navigator map keyed by string.
 */
class PopupRegistry(context: Application, settings: ActivityLauncher) {

    private val context: Context
    private val settings: ActivityLauncher
    private val entries: MutableMap<String, PopupNavigator>

    init {
        this.context = context
        this.settings = settings
        entries = mutableMapOf()
    }

    /** Popups with [id] open their screen through [navigator]. */
    fun register(id: String, navigator: PopupNavigator) {
        entries[id] = navigator
    }

    /**
     * Opens the screen of each popup that [source] emits, on the main thread (through a popup state), with the navigator
     * registered for its id; a popup with none opens nothing.
     */
    fun observe(source: PopupEventSource) {
        val state = PopupState()
        state.popups.observeForever { popup ->
            val navigation = popup?.let { entries[it.id]?.navigateTo(it, context) } ?: return@observeForever
            settings.launch(navigation.intent, navigation.options)
        }
        Flowable.fromPublisher(Interop.publisher<PopupInfo>(source.events)).map(PopupWrapper).onErrorReturn(ErrorToEmptyPopup)
            .filter(HasPopupPredicate).map(PopupExtractor).subscribe(PopupForwarder(state))
    }
}
