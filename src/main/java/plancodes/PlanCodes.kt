package plancodes

import com.galnobex.R

/** Subscription plan codes as the server sends them. */
object PlanCodes {
    const val FREE = "FREE"
    const val PAID = "PAID"

    /** The plan's display name for a known code, null for any other. */
    fun nameRes(code: String): Int? = when (code) {
        FREE -> R.string.plan_name_free
        PAID -> R.string.plan_name_paid
        else -> null
    }
}
