package provider

/** The SDK's remote-side component; SdkComponentProvider keeps one per app id. */
class RemoteComponent {
    /** The config last fetched for the instance; none until a fetch. */
    var config: Any? = null
}
