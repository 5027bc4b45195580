/*
 * Screen shown when a physical card order is finished. It inflates a single-button layout and
 * gives the button an IndexedClickListenerAlt built with this fragment and 6. It also takes over
 * back presses, so that leaving sends a fragment result instead of popping the screen.
 */
package com.galnobex.payment_cards.veltanex.finished.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.m2_2
import app.ui.click.IndexedClickListenerAlt
import com.galnobex.R
import app.databinding.SingleButtonBinding
import app.ordercard.HiltOrderPhysicalCardFinishedFragment
import results.sendFragmentResult

class OrderPhysicalCardFinishedFragment : HiltOrderPhysicalCardFinishedFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SingleButtonBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If this lookup gives no SingleButtonBinding, the method returns, and neither the button
        // listener nor the back callback is set up.
        val binding: SingleButtonBinding = m2_2.l(this) as SingleButtonBinding? ?: return
        binding.button.setOnClickListener(
            IndexedClickListenerAlt(this, 6)
        )
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // Because it is created enabled, it replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                // An empty bundle is sent under "result-key-order-finished", and the fragment does
                // not pop itself.
                Bundle().sendFragmentResult(
                    fragment = this@OrderPhysicalCardFinishedFragment,
                    requestKey = "result-key-order-finished"
                )
            }
        })
    }
}
