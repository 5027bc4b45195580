/*
 * Checks two small rules under Robolectric: PermissionHelper.hasPermissions is true only when
 * every permission asked for is granted, and false with a null context; and
 * Int.toBigDecimal(scale) gives a whole number at a chosen scale, so dividing a rate by it keeps
 * the rate's value.
 */
package com.galnobex.core

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import numbers.toBigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionHelper
import java.math.BigDecimal
import java.math.MathContext

/** Rules the sign-up, referral and installment flows rest on: permission checks and whole numbers at a rate's scale. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionAndScaleRulesTest {

    @Test
    fun permissionsPassOnlyWhenAllAreGranted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Only READ_CONTACTS is granted, so the array that adds WRITE_CONTACTS must be refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        assertTrue(PermissionHelper.hasPermissions(app, Manifest.permission.READ_CONTACTS))
        assertFalse(PermissionHelper.hasPermissions(app, arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)))
        assertFalse(PermissionHelper.hasPermissions(null, Manifest.permission.READ_CONTACTS))
    }

    @Test
    fun wholeNumberAtScaleKeepsItsValue() {
        val rate = BigDecimal("12.50")
        // At the rate's scale of 2, 100 becomes 100.00, which the next line checks with equals,
        // and equals also compares scale.
        val hundred = 100.toBigDecimal(rate.scale())

        assertEquals(BigDecimal("100.00"), hundred)
        // 12.50 / 100.00 under DECIMAL32 (7 digits) gives 0.125; compareTo ignores any difference
        // in the quotient's scale.
        assertEquals(0, BigDecimal("0.125").compareTo(rate.divide(hundred, MathContext.DECIMAL32)))
    }
}
