package app.sdk

/** One attribute of the device, as tracked by the analytics SDK: a name and its value. */
data class DeviceAttribute(val name: String, val value: Any?)
