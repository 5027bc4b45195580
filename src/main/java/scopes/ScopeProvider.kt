package scopes

/** The dispatchers a view model's coroutines run on. */
typealias ScopeProvider = dispatchers.DispatcherProvider
