package unlock.ui

/** Screens that are finished when the app locks; trackingName names the screen. */
interface ScreenNameProvider {
    val trackingName: String
        get() = javaClass.name
}
