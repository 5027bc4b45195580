/*
 * Toggles touch handling on secondList: true removes any touch listener, and false installs a
 * TouchInterceptor in its place. Each call replaces the previous listener.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import app.databinding.TwoListBinding
import view.extensions.TouchInterceptor

class TouchBlockObserver(private val binding: TwoListBinding) : Observer<Boolean> {
    override fun onChanged(enabled: Boolean) {
        if (enabled) {
            binding.secondList.setOnTouchListener(null)
        } else {
            binding.secondList.setOnTouchListener(TouchInterceptor())
        }
    }
}
