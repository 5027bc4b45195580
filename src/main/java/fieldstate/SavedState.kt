package fieldstate

/** A field's saved-state holder: which values it keeps when the state is saved. */
class SavedState(val accepts: (Long) -> Boolean = { true })
