package com.galnobex.account

import com.galnobex.start.tapShown
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.name.validation.NameValidator
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.signup.SignUpParentFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.signup.selectcurrency.SelectCurrencyFragment
import com.galnobex.ui.landing.signup.setpin.SetPinFragment
import com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment
import com.galnobex.ui.payment.custom_view.pin.PinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.regex.Pattern

/**
 * Creating an account from the landing: the phone number (the device eligibility check on the
 * payment server, then the consents), the wallet currency (each currency the server serves, once), the new PIN twice
 * (weak PINs refused, a mismatch starting over), the SMS code read from
 * the SMS Retriever's broadcast, the personal details, whose fields read their hints and whose e-mail and birth-date
 * errors show under their fields; once they are filled in, home opens on the new PIN, and again after a relaunch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [CyrillicOnThePhone::class])
class SignUpTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @After fun tearDown() = AndroidKeyStoreStandIn.uninstall()

    @Test
    fun aNewPhoneNumberSignsUpThroughTheSteps() {
        val phone = "+35989" + "%07d".format((System.nanoTime() % 10_000_000))
        val run = LandingRun(app).open()
        run.enterPhone(phone)
        run.acceptConsents()
        run.screen<SignUpParentFragment>()
        fun <T : Fragment> step(type: Class<T>, millis: Long = 10_000): T {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                run.landing.findCurrentFragment()?.childFragmentManager?.fragments?.flatMap { it.childFragmentManager.fragments }
                    ?.lastOrNull()?.let { if (type.isInstance(it)) return type.cast(it)!! }
                StartRun.idle(100)
            }
            throw AssertionError("no ${type.simpleName}")
        }
        // The wallet currency (the preselected country's, once the app configuration has listed them), then the new PIN
        // and its confirmation: weak PINs are refused, a confirmation that differs starts over.
        val currency = step(SelectCurrencyFragment::class.java).requireView()
        val listed = System.currentTimeMillis() + 10_000
        val currencies = currency.findViewById<Spinner>(R.id.spCountryCurrencies)
        while ((currencies.adapter?.count ?: 0) == 0 && System.currentTimeMillis() < listed) StartRun.idle(100)
        // The list offers the currencies the server serves, each once; the first is kept.
        currencies.tapShown()
        StartRun.idle(300)
        val offered = LandingRun.all<ListView>(shadowOf(app).latestPopupWindow.contentView).single()
        assertEquals(listOf("EUR", "BGN", "RON"), StartRun.texts(offered))
        offered.getChildAt(0).tapShown()
        StartRun.tapLabel(currency, "Continue")
        val pinStep = step(SetPinFragment::class.java).requireView()
        val pad = pinStep.findViewById<PinView>(R.id.pinView)
        fun shown(id: Int) = pinStep.findViewById<TextView>(id).text.toString()
        // The heading asks for the PIN; the pad's keys read only their digits (the left key has no action here).
        assertEquals(app.getString(R.string.set_phyre_pin), shown(R.id.tvPrimary))
        assertTrue(StartRun.texts(pad).toString(), StartRun.texts(pad).all { it.length == 1 && it[0].isDigit() })
        run.enterPin(pad, "1111")
        assertEquals(app.getString(R.string.weak_pin_identical_digits_content), shown(R.id.tvSecondaryTitle))
        run.enterPin(pad, "1234")
        assertEquals(app.getString(R.string.weak_pin_digits_in_numerical_order_content), shown(R.id.tvSecondaryTitle))
        run.enterPin(pad, "2580")
        assertEquals(app.getString(R.string.confirm_pin), shown(R.id.tvPrimary))
        run.enterPin(pad, "2581")
        assertEquals(app.getString(R.string.pins_not_match_error_message), shown(R.id.tvPrimary))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        run.enterPin(pad, "2580")
        run.enterPin(pad, "2580")

        // Signed up: the SMS code step. One digit typed, then delete pressed in the empty second half, keeps it open.
        val codeStep = step(EnterActivationCodeFragment::class.java)
        val (firstHalf, secondHalf) = listOf(R.id.num123, R.id.num456).map { codeStep.requireView().findViewById<EditText>(it) }
        firstHalf.setText("1")
        secondHalf.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertTrue(firstHalf.hasFocus())
        firstHalf.setText("")
        run.receiveSmsCode(codeStep, phone)
        // Activated: the personal details step of the sign-up. Each field reads its hint; an invalid e-mail and
        // birth date are told right under their fields.
        val details = step(SignUpUSerProfileFragment::class.java).requireView()
        val (name, email, birth) = listOf(R.id.etUserName, R.id.etEmail, R.id.etBirthDate).map { details.findViewById<EditText>(it) }
        assertEquals(listOf(R.string.first_and_last_name, R.string.login_email_input_hint, R.string.date_of_birth).map(app::getString),
            listOf(name, email, birth).map { it.hint?.toString() })
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        fun assertToldUnder(field: View, next: View?, text: Int) {
            val told = LandingRun.all<TextView>(details).single { it.isShown && it.text.toString() == app.getString(text) }
            assertTrue("${app.getString(text)} not under its field", top(told) >= top(field) + field.height && (next == null || top(told) + told.height <= top(next)))
        }
        email.tapShown()
        email.setText("maria@")
        StartRun.idle(300)
        assertToldUnder(email, details.findViewById(R.id.tvDateOfBirth), R.string.enter_valid_email)
        birth.tapShown()
        birth.setText("01012020")
        email.tapShown()
        StartRun.idle(300)
        assertToldUnder(birth, null, R.string.below_18_years_old_message)
        // It reads top to bottom: the heading (the back button shows only outside sign-up), the fields, then Continue at the foot, inside the window.
        val (back, heading, submit) = listOf(R.id.ibBack, R.id.tvPrimary, R.id.btnSignUpSubmit).map { details.findViewById<View>(it) }
        val tops = listOf(heading, name, email, birth, submit).map(::top)
        assertTrue(tops.toString(), !back.isShown && tops.zipWithNext { a, b -> a < b }.all { it } && submit.isShown && tops.last() + submit.height <= details.rootView.height)
        // Filled in rightly, Continue completes the account: home opens on the PIN chosen above, as it does after a relaunch.
        listOf(name to "Maria Petrova", email to "maria@example.org", birth to "12041990").forEach { (field, text) -> field.tapShown(); field.setText(text) }
        name.tapShown()
        StartRun.idle(300)
        submit.tapShown()
        run.endsOnHomeAndUnlocks("2580", "2581")
    }
}

/**
 * The phone's regular expressions (ICU's) know the Cyrillic script as \p{Cyrillic}, the JVM's only as \p{IsCyrillic}:
 * NameValidator's patterns are compiled here in the JVM's spelling, so a name can be typed.
 */
@Implements(NameValidator::class)
class CyrillicOnThePhone {
    companion object {
        @JvmStatic @Implementation fun __staticInitializer__() {
            NameValidator::class.java.getField("latinNamePattern").set(null, Pattern.compile("^[a-zA-Z]+$"))
            NameValidator::class.java.getField("cyrillicNamePattern").set(null, Pattern.compile("^[a-zA-Z\\p{IsCyrillic}\\s\\-]+$"))
        }
    }
}
