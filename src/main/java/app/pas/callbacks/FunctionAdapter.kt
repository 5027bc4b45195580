/*
 * Adapts a two-argument callback chosen by the type selector. Types 0 and 1 behave identically.
 * For those two types, source is read as DeviceInfo, t is unwrapped from an Optional into a
 * nullable token string, u is read as the messaging service, and the three are returned as a
 * Triple. Any other type treats source as a two-argument function and forwards t and u to it.
 */
package app.pas.callbacks

import device.DeviceInfo
import app.wallet.ServiceMode as MessagingService
import java.util.Optional

class FunctionAdapter(private val source: Any, private val type: Int) : ij0.b_2<Any?, Any?, Any?> {

    override fun apply(t: Any?, u: Any?): Any? {
        return when (type) {
            // An empty Optional becomes a null token rather than an error, and an argument of the
            // wrong type throws ClassCastException.
            0 -> (source as DeviceInfo).let { device ->
                ((t as Optional<*>).orElse(null) as String?).let { token ->
                    (u as MessagingService).let { messagingService ->
                        Triple(
                            device,
                            token,
                            messagingService
                        )
                    }
                }
            }
            1 -> (source as DeviceInfo).let { device ->
                ((t as Optional<*>).orElse(null) as String?).let { token ->
                    (u as MessagingService).let { messagingService ->
                        Triple(
                            device,
                            token,
                            messagingService
                        )
                    }
                }
            }
            else -> (source as (Any?, Any?) -> Any?).invoke(t, u)
        }
    }
}
