package inject

/** A lazily resolved value, as Firebase components hand them out. */
typealias ValueProvider<T> = com.google.firebase.inject.Provider<T>
