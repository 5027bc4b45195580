// Stand-in for MoEngage's log-message lambda of its push-source check (MoEngage is not on the class path).
package pushsource

class PushSourceErrorMessage(private val checker: PushSourceChecker) : () -> String {
    override fun invoke(): String = "PushSourceChecker isFromMoEngagePlatform() : "
}
