package app.callbacks2

/** Keeps the configuration [instance] once its deferred provider has delivered it; null until then. */
class AppConfig {
    @Volatile
    var instance: Any? = null
}
