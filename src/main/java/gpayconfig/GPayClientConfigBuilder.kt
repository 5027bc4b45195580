package gpayconfig

import environment.Environment

/** Settings of the Google Pay client, filled in by the app's configurer. */
class GPayClientConfigBuilder {
    var addNetworkLogger: Boolean = true
    var addInterceptors: Boolean = false
    lateinit var environment: Environment
}
