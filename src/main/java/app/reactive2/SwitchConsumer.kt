package app.reactive2

import com.galnobex.network.SessionManager

/**
 * kind is fixed at construction, so one instance always takes the same branch for every item.
 */
public class SwitchConsumer<T>(
    private val handler: Function1<T, Unit>,
    private val kind: Int
) : ij0.e_2<T> {
    override fun accept(t: T) {
        // Kinds 6 and 7 are handled by SessionManager; every other kind invokes the handler directly.
        when (kind) {
            6 -> SessionManager.forwardCleanUpStep4(handler, t)
            7 -> SessionManager.forwardCleanUpStep18(handler, t)
            else -> handler.invoke(t)
        }
    }
}
