package network

import model.SdkInstance

/** Makes the SDK's network calls for one instance. */
class ApiManager(val sdkInstance: SdkInstance)
