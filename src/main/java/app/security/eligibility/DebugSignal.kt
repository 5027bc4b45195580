package app.security.eligibility

// Debug/debugger-related signals
enum class DebugSignal {
    /**
     * DebugSessionDetected holds a set of these, so one result may report several signals
     * together.
     */
    DEBUG_PROPERTY,
    FRAMEWORK,                      // Debug.isDebuggerConnected() / FLAG_DEBUGGABLE
    CRASHLYTICS
}
