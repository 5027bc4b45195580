/*
 * Lets the user pick a currency during sign-up and passes the choice to a CurrencyPresenter.
 * onCreateView inflates the layout, checks that its required children exist and wraps the root,
 * Continue button and spinner in a binding. setUpViews then registers with the sign-up listener
 * two fragments up and fills the spinner from the presenter's observable currency list. It also
 * routes spinner selections and the Continue click back to the presenter. When the presenter
 * confirms a currency, onCurrencyConfirmed opens the set-PIN screen through the navigation
 * controller.
 */
package com.galnobex.ui.landing.signup.selectcurrency

import country.Country
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import appconfiguration2.GetCurrencyCountriesUseCase
import app.ui.click.IndexedClickListenerAlt
import com.galnobex.R
import ui.navigation.FragmentCallbacks as SignUpFragmentListener
import app.databinding.FragmentSelectCurrencyBinding
import androidx.navigation.NavOptions as c0_2
import androidx.navigation.NavController as m_2
import app.core.mvp.Presenter
import landing.BaseMvpFragment
import selectcurrencycontract.CurrencyPresenter
import selectcurrencycontract.CurrencyView
import selectcurrencypresenter.CurrencyPresenterImpl

class SelectCurrencyFragment : BaseMvpFragment(), CurrencyView {

    private lateinit var currenciesSpinnerAdapter: CurrencySpinnerAdapter
    private var signUpListener: SignUpFragmentListener? = null

    private var navigator: m_2? = null
    private var binding: FragmentSelectCurrencyBinding? = null

    /**
     * Must be assigned before createPresenter runs, because that call reads it and an unassigned
     * lateinit property throws.
     */
    lateinit var getDefaultCurrenciesUseCase: GetCurrencyCountriesUseCase

    /**
     * The "country" argument is null when there are no arguments or no such key, and it is passed
     * to the presenter either way.
     */
    override fun createPresenter(context: Context, arguments: android.os.Bundle?): Presenter {
        val country = arguments?.getString("country")
        return CurrencyPresenterImpl(this, country, getDefaultCurrenciesUseCase)
    }

    /**
     * The currency is asserted non-null, so a null value throws before navigation. Otherwise it
     * goes to the sign-up listener, then the set-PIN destination opens with slide-in-right and
     * slide-out-left animations. Navigation is skipped when setUpViews left the navigator null.
     */
    override fun onCurrencyConfirmed(currency: String?) {
        signUpListener?.showError(currency!!)
        navigator?.navigate(
            R.id.setPinFragment,
            null,
            c0_2.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .build()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // Each required child is looked up separately, so the exception below can name the first
        // missing ID in the order listed.
        val rootView = inflater.inflate(
            R.layout.select_currency_fragment,
            container,
            false
        )
        val btnConfirm = b3.a_2.O<Button>(R.id.btnContinue, rootView)
        val spinner = b3.a_2.O<AppCompatSpinner>(R.id.spCountryCurrencies, rootView)
        val tvCurrency = b3.a_2.O<TextView>(R.id.tvCurrency, rootView)
        val vSecondaryTitle = b3.a_2.O<TextView>(R.id.vSecondaryTitle, rootView)
        val vSpinnerBottom = b3.a_2.O<View>(R.id.vSpinnerBottom, rootView)

        if (btnConfirm == null || spinner == null || tvCurrency == null ||
            vSecondaryTitle == null || vSpinnerBottom == null
        ) {
            throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(
                  when {
                      btnConfirm == null -> R.id.btnContinue
                      spinner == null -> R.id.spCountryCurrencies
                      tvCurrency == null -> R.id.tvCurrency
                      vSecondaryTitle == null -> R.id.vSecondaryTitle
                      else -> R.id.vSpinnerBottom
                  }
                )}"
            )
        }


        // Only the root, the Continue button and the spinner go into the binding; the other three
        // views are looked up just to confirm they exist.
        binding = FragmentSelectCurrencyBinding(
            rootView as ConstraintLayout,
            btnConfirm,
            spinner
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy;
        // setUpViews returns early while it is null.
        binding = null
    }


    override fun getLayoutId(): Int = R.layout.select_currency_fragment

    @Suppress("LongMethod")
    override fun setUpViews() {
        // The grandparent fragment must implement the listener, because this cast is unchecked and
        // throws otherwise; the listener is then told to show this fragment.
        signUpListener = (parentFragment?.parentFragment as SignUpFragmentListener).also {
            it.showFragment(this)
        }
        // The navigator is found only while the fragment is attached to an activity; otherwise it
        // stays null and confirmation does not navigate.
        if (activity != null) {
            navigator = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        }
        // With no binding there is nothing to wire, so the spinner setup, the click listener and
        // the presenter start below are all skipped.
        val vBinding = binding ?: return

        context?.let { safeContext ->
            val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // The raw spinner position goes to the presenter, so it indexes the adapter's
                // items in the order they were added.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    (presenter as CurrencyPresenter).selectCurrency(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            currenciesSpinnerAdapter = CurrencySpinnerAdapter(safeContext, CurrencySpinnerAdapter.DisplayMode.CURRENCY)
            val spinner = vBinding.spCountryCurrencies
            // The adapter starts empty. Each list the presenter emits is appended to it, and
            // observation ends with the view lifecycle.
            spinner.adapter = currenciesSpinnerAdapter

            (presenter as CurrencyPresenter).getCurrencies()
                .observe(viewLifecycleOwner) { currencies: List<Country> ->
                    currenciesSpinnerAdapter.addAll(currencies)
                }
            spinner.onItemSelectedListener = onItemSelectedListener
        }

        // The presenter is started only after the spinner, its listener and the Continue button
        // are wired.
        vBinding.btnContinue.setOnClickListener(IndexedClickListenerAlt(this, 9))

        (presenter as CurrencyPresenter).start()
    }
}
