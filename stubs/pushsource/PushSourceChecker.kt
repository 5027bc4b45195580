// Stand-in for MoEngage's push-source check under a project name (MoEngage is not on the class path): only its shared instance is used, for log messages.
package pushsource

class PushSourceChecker {
    companion object {
        @JvmField
        var instance: PushSourceChecker? = null
    }
}
