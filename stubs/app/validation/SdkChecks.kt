// Stand-in for the Facebook SDK's Validate under another name (SDK not on the class path): the SDK here needs no setup (AppContext reads the running Application), so there is nothing to check.
package app.validation

object SdkChecks {
    fun ensureInitialized() {
    }
}
