/*
 * Fragment that inflates a form layout, binds it to a view model made by an injected factory, and
 * passes the view model's dialog events to an injected manager's observer. When the view model
 * publishes a card result, the fragment puts it in an Intent, sets RESULT_OK on the hosting
 * activity and finishes it. The view model is created lazily, so viewModelFactory must be injected
 * before onViewCreated first reads it.
 */
package app.zaldevio.codes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.FormBinding3
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import fragment.state.DaldaLixManager
import javax.inject.Inject

class EnterWukiCodesFragment : SolveZoRepository() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    private val viewModel: BoschWukiCodesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BoschWukiCodesViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = FormBinding3.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer is registered before the binding lookup, so dialog events are still
        // forwarded even if the early return below is taken.
        viewModel.dialogEventsLiveData.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        // If no binding is found, setup stops here and the toolbar, state binding and card
        // observer are never attached.
        val binding = m2_2.l(this) as FormBinding3? ?: return
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.formToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.setState(viewModel)

        viewModel.cardResultLiveData.observe(viewLifecycleOwner, Observer<PaymentCardDataResponse> { cardData ->
            val data = Intent().apply {
                // The caller must read the result under this exact key.
                putExtra("wuki_card_extra_object", cardData)
            }
            // notify caller that bosch card is added.
            activity?.setResult(Activity.RESULT_OK, data)
            // remove from backstack
            activity?.finish()
        })
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
