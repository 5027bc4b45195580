/*
 * Hosts the bank-transfer top-up screen. It injects its view-model factory in onCreate, inflates a
 * wrapper layout, and hides the keyboard on every resume. Once the view exists, it builds an
 * IbanSharePresenter over the container, clipboard and context and binds it to an IbanViewModel.
 */
package app.topup

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import app.databinding.WrapperBinding
import iban.details.IbanSharePresenter
import iban.details.IbanViewModel
import app.settings2.ViewUtils
import javax.inject.Inject

class TopUpBankTransferFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before any later
        // lifecycle step reads it.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = WrapperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no binding is found, the method returns and nothing is bound.
        val binding: WrapperBinding = m2_2.l(this) as WrapperBinding?
            ?: return
        // The view model is scoped to this fragment through the injected factory.
        val viewModel: IbanViewModel =
            ViewModelProvider(this, viewModelFactory).get(IbanViewModel::class.java)
        // A missing clipboard service or context also returns early, leaving the presenter
        // unbuilt.
        val presenter = IbanSharePresenter(
            viewLifecycleOwner,
            binding.container,
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return,
            context ?: return
        )
        // Binding happens last, only after every dependency above was found.
        presenter.bind(viewModel)
    }
}
