// Stand-in for an In-App Messaging lambda class under its shortened name: kind 0 maps any value to the event it was made with.
package app.callbacks2

class i0_2(private val event: hh.c_2, private val kind: Int) : ij0.f_2<Any?, Any?> {
    override fun apply(t: Any?): Any? = event
}
