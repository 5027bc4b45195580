package provider

/** The SDK's remote-side component; SdkComponentProvider keeps one per app id. */
class RemoteComponent
