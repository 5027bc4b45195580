package com.galnobex.account

import android.app.Application
import android.os.Looper
import app.io.buffer.Screen
import com.galnobex.R
import crypto3.DigitDecryptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import security.crypto.HexEncryptor
import setpinpresenter.SetPinPresenter
import java.time.Duration

/** A2: the new PIN at sign-up: weak PINs are refused and a mismatch starts over (a confirmed PIN signs up in SignUpTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetPinTest {
    private class Step : Screen {
        val shown = mutableListOf<String>()
        override fun onBackPressed() = false
        override fun showError(encryptedPin: String) { shown += "set:$encryptedPin" }
        override fun close() { shown += "mismatch" }
        override fun reload() { shown += "enter" }
        override fun setSize(primaryText: Int, secondaryText: Int) { shown += "weak:$secondaryText" }
        override fun showEmpty() { shown += "confirm" }
        override fun setActive(active: Boolean) = Unit
        override val isActive = true
    }

    /** Hex of the digits, reversed: enough to tell that the presenter encrypts what it hands on. */
    private object Encryptor : HexEncryptor {
        override fun encryptToHex(dataToEncrypt: ByteArray): String = dataToEncrypt.reversed().joinToString("") { "%02x".format(it) }
    }

    private object NoDecryptor : DigitDecryptor {
        override fun decryptDigits(encryptedDigits: Array<String?>): ByteArray = ByteArray(0)
        override fun decryptHex(encryptedHex: String): ByteArray = ByteArray(0)
    }

    private fun pin(text: String) = text.toByteArray()

    @Test
    fun weakPinsAreRefusedAndAMismatchStartsOver() {
        val step = Step()
        val presenter = SetPinPresenter(step, Encryptor, NoDecryptor)
        presenter.writeBytes(pin("1111"))
        presenter.writeBytes(pin("1234"))
        presenter.flush()
        presenter.writeBytes(pin("2580"))
        presenter.writeBytes(pin("2581"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(
            listOf(
                "weak:${R.string.weak_pin_identical_digits_content}",
                "weak:${R.string.weak_pin_digits_in_numerical_order_content}",
                "enter", "confirm", "mismatch", "enter",
            ),
            step.shown,
        )
    }
}
