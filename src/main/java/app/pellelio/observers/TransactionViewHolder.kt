/*
 * List row holder that creates a TransactionViewModel, binds it to the ProfileBinding2 layout and
 * turns the view model's event triples into calls of the openTransactionDetails function. Events
 * are observed with the holder's lifecycle owner, so delivery follows that owner's lifecycle. The
 * observer is registered once, in the constructor.
 */
package app.pellelio.observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.ProfileBinding2 as ProfileBinding
import app.resources.ResourceProvider
import app.transactions.history2.TransactionViewModel
import kotlin.jvm.internal.FunctionAdapter
import java.time.LocalDateTime

internal class TransactionViewHolder(
    binding: ProfileBinding?,
    lifecycleOwner: LifecycleOwner,
    resourceManager: ResourceProvider,
    openTransactionDetails: (String, Boolean, LocalDateTime?) -> Unit
) : BindingViewHolder<ProfileBinding?>(binding, lifecycleOwner) {

    val viewModel: TransactionViewModel

    /**
     * Unpacks each triple into the three arguments of the wrapped function. The constructor's
     * function takes a nullable LocalDateTime, which still satisfies this non-null parameter type.
     */
    class TransactionDetailsCallback
        (val openTransactionDetails: (String, Boolean, LocalDateTime) -> Unit) :
        Function1<Triple<String, Boolean, LocalDateTime>, Unit> {
        override fun invoke(
            triple: Triple<String, Boolean, LocalDateTime>
        ) {
            val key: String = triple.first
            val value: Boolean = triple.second
            val timestamp: LocalDateTime = triple.third
            openTransactionDetails(key, value, timestamp)
        }
    }

    class FunctionObserver<T> (val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        /**
         * Two wrappers around the same function compare equal, and hashCode agrees, so LiveData
         * treats them as one observer.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == (other as FunctionAdapter).functionDelegate
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }

    init {
        viewModel = TransactionViewModel(resourceManager)
        binding!!.setProfile(viewModel)

        val callback =
            TransactionDetailsCallback(openTransactionDetails)
        viewModel.events
            .observe(lifecycleOwner, FunctionObserver(callback))
    }
}
