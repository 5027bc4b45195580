package navigation

/** A fragment's navigation arguments read lazily from its arguments bundle (the Navigation library's NavArgsLazy). */
typealias ArgsDelegate<Args> = androidx.navigation.NavArgsLazy<Args>
