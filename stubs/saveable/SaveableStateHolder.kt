// Stand-in for Compose runtime-saveable's SaveableStateHolderImpl (internal to the library) under a shortened package: the saved states by key, its parent registry and its Saver; and the library's LocalSaveableStateRegistry.
package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver

val LocalSaveableStateRegistry = androidx.compose.runtime.saveable.LocalSaveableStateRegistry

class SaveableStateHolder(
    private val savedStates: MutableMap<Any, Map<String, List<Any?>>> = mutableMapOf()
) {
    var parentRegistry: SaveableStateRegistry? = null

    companion object {
        val Saver: Saver<SaveableStateHolder, *> = Saver<SaveableStateHolder, Map<Any, Map<String, List<Any?>>>>(
            save = { it.savedStates.toMap() },
            restore = { SaveableStateHolder(it.toMutableMap()) }
        )
    }
}
