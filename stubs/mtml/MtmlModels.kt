// Stand-in for the Facebook SDK's on-device model manager under another name (SDK not on the class path): only its task kinds, which the copied switch maps number.
package mtml

object MtmlModels {
    enum class Task { MTML_INTEGRITY_DETECT, MTML_APP_EVENT_PREDICTION }
}
