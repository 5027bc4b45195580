package deeplink

/** The log tag deep-link events are logged under. */
class DeepLinkLogger {
    val tag: String = "DeepLink"
}
