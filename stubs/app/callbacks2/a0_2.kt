// Stand-in for an In-App Messaging lambda class under its shortened name: kind 0 takes an impression to its campaign id.
package app.callbacks2

class a0_2(private val kind: Int) : ij0.f_2<Any?, Any?> {
    override fun apply(t: Any?): Any? = (t as q0_2.Impression).campaignId
}
