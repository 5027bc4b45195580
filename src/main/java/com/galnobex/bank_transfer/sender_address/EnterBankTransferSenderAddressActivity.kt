/*
 * Shows the address form, strips unwanted characters from one of its inputs, and builds a view
 * model whose page state comes from the user profile and a sorted residence-country list. When the
 * view model emits a result, the activity returns it to its caller under the "address" extra and
 * closes. The companion object is the launch contract, so callers register the activity class
 * itself to start it and get an Address back. The toolbar's back arrow closes the screen without
 * setting a result.
 */
package com.galnobex.bank_transfer.sender_address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import binding.inflateAndBind
import app.cashout2.ResidenceCountriesSorter
import com.galnobex.R
import com.galnobex.address.domain.model.Address
import app.databinding.AddressFormBinding
import fj0.a_2
import javax.inject.Inject
import domain.profile.ProfileFlowProvider
import app.activity.EitherZipper
import app.either2.Either
import country.Country
import domain.profile.UserProfile
import result.GenericError2
import app.activity.EnterBankTransferSenderAddressViewModel
import app.activity.HiltActivityBase
import app.activity.PageStateUpdater
import app.activity.ToErrorResult
import app.activity.ToFieldIndexResult
import fragment.state.DaldaLixManager

class EnterBankTransferSenderAddressActivity : HiltActivityBase() {
    @Inject
    lateinit var daldaLixManager: DaldaLixManager
    @Inject @Suppress("deprecation")
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Matches any single character that is not an ASCII letter, digit or space. The appended
     * filter replaces each match with nothing, so typing "AB-12" leaves "AB12". When nothing
     * matches it returns null, which keeps the typed text as it is.
     */
    val sanitizePattern = Regex("[^a-zA-Z0-9 ]")

    companion object : ActivityResultContract<Unit, Address?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, EnterBankTransferSenderAddressActivity::class.java)
        }

        // Ignores resultCode. If the screen closes without setResult, the intent is null and the
        // caller gets null.
        override fun parseResult(resultCode: Int, intent: Intent?): Address? {
            return intent?.extras?.getParcelable("address")
        }
    }
    override val screenName: String
        get() = EnterBankTransferSenderAddressActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = inflateAndBind<AddressFormBinding>(R.layout.activity_enter_bank_transfer_sender_address)
        binding.lifecycleOwner = this
        // The same manager also receives the view model's events through its stateRequestObserver
        // below.
        lifecycle.addObserver(daldaLixManager)

        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Strips everything but letters, digits and spaces from the zip code input
        binding.phoneInput.filters = binding.phoneInput.filters + InputFilter { source, _, _, _, _, _ ->
            if (sanitizePattern.containsMatchIn(source)) sanitizePattern.replace(source, "") else null
        }

        // The view model comes from the injected factory and is scoped to this activity.
        val vm = ViewModelProvider(this, viewModelFactory)[EnterBankTransferSenderAddressViewModel::class.java]

        binding.setViewModel(vm)

        vm.events.observe(this, daldaLixManager.stateRequestObserver)

        // Every emission sets RESULT_OK with the address under the same "address" key that
        // parseResult reads, then closes the screen.
        vm.resultLive.observe(this) {
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("address",it) })
            finish()
        }

        disposeOnCleared(vm)
    }

    /**
     * Passes the profile stream to G, together with the configuration mapped through
     * ResidenceCountriesSorter and an EitherZipper. The cast assumes each item is an Either of
     * GenericError2 or a profile and country list. onErrorReturn turns a stream error into a
     * ToErrorResult value, so PageStateUpdater gets a final state and does not receive an error.
     * The subscription is tied to the view model's onCleared.
     */
    private fun disposeOnCleared(vm: EnterBankTransferSenderAddressViewModel) {
        vm.disposeInOnCleared(
            vm.addressRepository.observeProfile()
                .G(
                    vm.analytics.zenbeBexRepository.getConfiguration()
                        .map(ResidenceCountriesSorter()),
                    EitherZipper()
                )
                .map { ToFieldIndexResult(it as Either<GenericError2, Pair<UserProfile?, List<Country>>>) }
                .observeOn(a_2.a())
                .onErrorReturn(ToErrorResult)
                .subscribe(PageStateUpdater(vm))
        )
    }
}
