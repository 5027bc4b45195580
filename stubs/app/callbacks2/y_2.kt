// Stand-in for an In-App Messaging lambda class under its shortened name: kind 0 takes an impression list to its impressions.
package app.callbacks2

class y_2(private val kind: Int) : ij0.f_2<Any?, Any?> {
    override fun apply(t: Any?): Any? = (t as q0_2.ImpressionList).impressions
}
