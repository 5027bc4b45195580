package model

import config.InstanceMeta

/** One SDK instance, registered and looked up by its config's app id. */
class SdkInstance(val config: InstanceMeta)
