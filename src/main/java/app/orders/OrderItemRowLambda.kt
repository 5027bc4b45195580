package app.orders

class OrderItemRowLambda(
    private val count: Int,
    private val changed: Int,
    private val changedFlags: Int,
    private val modifier: x1.f_2,
    private val title: String,
) : Function2<l1.h_2, Int, Unit> {
    override fun invoke(p1: l1.h_2, p2: Int) {
        // Forces the lowest bit of changed on before passing it; p2 is ignored.
        ResourceLabel(count, b2.g_2.I0(changed or 1), changedFlags, p1, modifier, title)
    }
}
