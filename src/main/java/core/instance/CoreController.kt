package core.instance

import model.SdkInstance

/** The SDK's controller for one instance; SdkComponentProvider keeps one per app id. */
class CoreController(val sdkInstance: SdkInstance)
