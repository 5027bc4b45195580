package cache

import cache.model.EntryList
import io.reactivex.Maybe

/** Keeps the last loaded entries as a Maybe that replays them; empty until something is stored. */
class EntryStore {
    @JvmField
    var cachedEntries: Maybe<EntryList> = Maybe.empty()
}
