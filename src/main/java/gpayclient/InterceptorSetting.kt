package gpayclient

/** Whether the Google Pay client adds the app's interceptors to its HTTP client. */
enum class InterceptorSetting(val value: Boolean) {
    Default(true)
}
