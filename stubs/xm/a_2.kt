// Stand-in for MoEngage's log-message lambda of MoEFireBaseHelper under its shortened name.
package xm

class a_2(private val helper: b_2) : () -> String {
    override fun invoke(): String = "MoEFireBaseHelper passPushPayload() : "
}
