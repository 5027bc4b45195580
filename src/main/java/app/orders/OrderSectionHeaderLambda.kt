package app.orders

class OrderSectionHeaderLambda(
    private val modifier: x1.f_2,
    private val changed: Int,
    private val count: Int,
) : Function2<l1.h_2, Int, Unit> {
    override fun invoke(p1: l1.h_2, p2: Int) {
        // Forces the lowest bit of changed on before passing it; p2 is ignored.
        LoadingPlaceholder(modifier, p1, b2.g_2.I0(changed or 1), count)
    }
}
