/*
 * Adapts one of three sources to a Supplier, chosen by kind. Kind 0 returns the first brand of the
 * SendMoneyPresenter's recipient, or null when there is none. Kind 1 returns the ReadWriteLock's
 * write lock. Any other kind runs the FailableSupplier through Failable.get, so its Throwable
 * surfaces without a checked declaration.
 */
package app.p2p

import app.common.AppHelpers
import com.galnobex.network_2.model.ContactModel
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableSupplier
import java.util.concurrent.locks.ReadWriteLock
import java.util.function.Supplier

public class LazySupplierAdapter(@JvmField val source: Any?, @JvmField val kind: Int) : Supplier<Any?> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    override fun get(): Any? {
        when(kind) {
            0 -> {
                return AppHelpers.run { ((source as SendMoneyPresenter).recipient.brands as Collection<*>?).streamOrEmpty() }
                    .findFirst().orElse(null) as ContactModel.Brand?
            }
            1 -> {
                return (source as ReadWriteLock).writeLock()
            }
            else -> {
                return Failable.get((source as FailableSupplier<Any?, Throwable>))
            }
        }
    }
}
