/*
 * Shows the top-up prompt as a data-bound layout and turns view-model signals into navigation.
 * onCreateView inflates the layout, and onViewCreated then gets the binding, builds the view model
 * from the factory and attaches it under the view's lifecycle. An event on events opens
 * TopUpActivity and closes the host activity, while a message only closes it.
 */
package com.galnobex.top_up_prompt.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ButtonPairBinding
import app.topup.inject.InjectedFragment
import app.topup.inject.ResourceManagerWrapper
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.ui.payment.top_up.TopUpActivity

class TopUpPromptFragment : InjectedFragment() {

    /**
     * Must be assigned before onViewCreated runs, because the view model lookup reads it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var dependency: ResourceProvider

    lateinit var viewModel: ResourceManagerWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ButtonPairBinding>(
            inflater, R.layout.fragment_top_up_prompt, container, false,
            null
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding attached to this fragment's view, if any
        val binding = m2_2.l(this) as ButtonPairBinding? ?: return

        // Scoped to this fragment, so the same instance is returned while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ResourceManagerWrapper::class.java
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Tied to viewLifecycleOwner, so observers stop when the view is destroyed and are not
        // added twice when it is recreated.
        viewModel.events.observe(viewLifecycleOwner) {
            startActivity(
                Intent(
                    context,
                    TopUpActivity::class.java
                )
            )

            // Finishing after startActivity takes the prompt off the back stack.
            requireActivity().finish()
        }
        viewModel.messages.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }
}
