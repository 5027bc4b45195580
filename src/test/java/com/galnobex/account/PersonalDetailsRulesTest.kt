package com.galnobex.account

import android.app.Application
import app.settings2.InputValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rule the sign-up personal details check the email by. (NameValidator's Cyrillic pattern,
 * \p{Cyrillic}, is ICU syntax that the JVM's regex under Robolectric rejects, so the name rule is
 * not tested here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDetailsRulesTest {

    @Test
    fun anEmailIsAnAddressOfAtMostFortyCharacters() {
        val local = "m".repeat(28)
        assertEquals(
            listOf(true, true, false, false, false),
            listOf("maria@example.org", "$local@example.org", "${local}m@example.org", "maria@", "").map { InputValidator.isValidEmail(it) },
        )
    }
}
