/*
 * Validates a new recipient's name and IBAN as the user types, and publishes error text and
 * overall form validity as LiveData. Each input LiveData is forwarded into an Rx PublishSubject,
 * debounced by 500 ms and classified into a result enum. That result is then mapped on the main
 * thread to an error message or null plus a boolean. The two boolean streams are combined, so
 * formValid turns true only when both inputs are valid. SubmitRecipientAction sets submitEvent
 * from outside.
 */
package ui.payments.recipient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.mpsdk.api.io.BankAccountDetails
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import on.Currency2
import org.iban4j.CountryCode as a_2
import org.iban4j.Iban as b_2
import java.util.concurrent.TimeUnit

internal class NewRecipientViewModel(
    private val resourceManager: ResourceProvider,
    sharedPrefs: AppPreferences
) : BaseViewModel() {
    val nameSubject = MutableLiveData<String>()
    private val nameLiveData = MutableLiveData<String>()
    val nameError = nameLiveData
    /**
     * True while nameError holds a non-empty message; a null value, which means the name is valid,
     * maps to false.
     */
    val hasNameError = nameError.map(NameNotEmptyPredicate)

    val ibanSubject = MutableLiveData<String>()
    private val ibanLiveData = MutableLiveData<String>()
    val ibanError = ibanLiveData
    val hasIbanError = ibanError.map(IbanNotEmptyPredicate)

    val formError = MutableLiveData<String>()
    val formEnabled = MutableLiveData<Boolean>(true)

    private val formValidMutable = MutableLiveData<Boolean>(false)
    /**
     * Starts false, so the form counts as invalid until both debounced checks have emitted at
     * least once.
     */
    val formValid = formValidMutable as LiveData<Boolean>

    /**
     * Read once at construction from the preferences.
     */
    val currency: Currency2 = sharedPrefs.selectedCurrency.currency
    val currencyName = MutableLiveData<String>(currency.name)

    /** The recipient's label and whether to save the recipient, kept across re-creation by the screen. */
    val label = MutableLiveData<String>()
    val saveRecipient = MutableLiveData<Boolean>(true)

    val submitEvent = SingleEventMutableLiveData<BankAccountDetails>()
    /**
     * Same object as submitEvent under a second name.
     */
    val submitEvents = submitEvent

    init {
        val nameSubjectPublic = PublishSubject.create<String>()
        // Only the last value after 500 ms without a new one is checked, so each keystroke does
        // not produce an error of its own.
        val nameValidity = nameSubjectPublic.debounce(500, TimeUnit.MILLISECONDS)
            .map { name ->
                when {
                    // Rejects any surrogate char (code points outside the Basic Multilingual
                    // Plane), combining mark or other-symbol char. This runs before the length
                    // checks, so a one-char symbol reports the generic error, not TOO_SHORT.
                    name.any { it.isSurrogate() || Character.getType(it) == Character.NON_SPACING_MARK.toInt() || Character.getType(it) == Character.OTHER_SYMBOL.toInt() } ->
                        NameValidationResult.GENERIC_INVALID

                    // Lengths count UTF-16 chars: a 2-char name passes, 1 char fails, and 36 chars
                    // fails.
                    name.length < 2 -> NameValidationResult.TOO_SHORT
                    name.length > 35 -> NameValidationResult.TOO_LONG
                    else -> NameValidationResult.OK
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // nameError is the same object, so this also updates nameError and hasNameError;
                // OK clears the message with null.
                nameLiveData.value = when (it) {
                    NameValidationResult.GENERIC_INVALID -> resourceManager.getString(R.string.recipient_name_error)
                    NameValidationResult.TOO_SHORT -> resourceManager.getString(R.string.error_recipient_required)
                    NameValidationResult.TOO_LONG -> resourceManager.getString(R.string.error_recipient_names_too_long)
                    NameValidationResult.OK -> null
                }
                it == NameValidationResult.OK
            }.also {
                // Every value set on nameSubject is pushed into the subject. The chain above only
                // runs once combineLatest subscribes at the end of init.
                nameSubject.observeForever(NameSubjectForwarder(nameSubjectPublic))
            }

        val ibanSubjectPublic = PublishSubject.create<String>()

        val ibanValidity = ibanSubjectPublic.debounce(500, TimeUnit.MILLISECONDS)
            .map {
                // Spaces are stripped before parsing, so input grouped in blocks is accepted;
                // index 12 is read from this stripped string.
                val iban = it.replace(" ", "")
                val parsedIban: b_2 = try {
                    b_2.valueOf(iban)
                } catch (e: Exception) {
                    // Any exception from Iban.valueOf becomes NOT_VALID rather than an Rx error,
                    // which would end the combined subscription.
                    return@map IbanValidationResult.NOT_VALID
                }

                // The first two characters of the parsed IBAN are its country code.
                val countryCode = parsedIban.toString().substring(0, 2)
                if (a_2.getByCode(countryCode) == a_2.BG &&
                    budgetDigits.contains(iban[12]) // a '3' or '8' at index 12 marks a Bulgarian budget account
                ) {
                    return@map IbanValidationResult.BUDGET_PAYMENTS_NOT_SUPPORTED
                }
                return@map IbanValidationResult.OK
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                ibanLiveData.value = when (it) {
                    IbanValidationResult.NOT_VALID -> resourceManager.getString(R.string.invalid_iban)
                    IbanValidationResult.BUDGET_PAYMENTS_NOT_SUPPORTED -> resourceManager.getString(
                        R.string.budget_iban_error
                    )
                    IbanValidationResult.OK -> null
                }
                it == IbanValidationResult.OK
            }.also {
                ibanSubject.observeForever(IbanSubjectForwarder(ibanSubjectPublic))
            }

        // combineLatest emits only after both streams have emitted once, then again on every new
        // value from either. For example, a valid name with an invalid IBAN yields false.
        Observable.combineLatest(
            nameValidity,
            ibanValidity,
            BiFunction<Boolean, Boolean, Boolean> { nameValid, ibanValid ->
                nameValid && ibanValid
            }
        ).subscribe { formValidMutable.setValue(it) }.also { disposeInOnCleared(it) }
    }

    private enum class NameValidationResult {
        OK, TOO_SHORT, TOO_LONG, GENERIC_INVALID
    }

    private enum class IbanValidationResult {
        OK, NOT_VALID, BUDGET_PAYMENTS_NOT_SUPPORTED
    }

    companion object {
        val budgetDigits = charArrayOf('3', '8')
    }
}

/**
 * Observer passed to observeForever that pushes each LiveData value into the name subject.
 */
private class NameSubjectForwarder(private val subject: PublishSubject<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        subject.onNext(p1)
    }
}

/**
 * Same forwarding as NameSubjectForwarder, for the IBAN subject.
 */
private class IbanSubjectForwarder(private val subject: PublishSubject<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        subject.onNext(p1)
    }
}

/**
 * Maps an error message to whether an error is shown: null or empty means no error.
 */
private object NameNotEmptyPredicate : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = !p1.isNullOrEmpty()
}

/**
 * Same check as NameNotEmptyPredicate, applied to the IBAN error.
 */
private object IbanNotEmptyPredicate : (String?) -> Boolean {
    override fun invoke(p1: String?): Boolean = !p1.isNullOrEmpty()
}
