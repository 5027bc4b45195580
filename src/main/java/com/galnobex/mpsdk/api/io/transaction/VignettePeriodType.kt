/*
 * Two vignette period kinds: monthly, and monthly with a variable end date.
 */
package com.galnobex.mpsdk.api.io.transaction

enum class VignettePeriodType {
    MONTHLY,
    MONTHLY_WITH_VARIABLE_END_DATE
}
