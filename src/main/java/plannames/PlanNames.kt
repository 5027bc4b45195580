package plannames

import com.galnobex.R
import plancodes.PlanCodes

/** Display titles of subscription plans. */
object PlanNames {
    /** The plan's title: its name for a known code, the paid plan's otherwise. */
    fun titleRes(code: String): Int = PlanCodes.nameRes(code) ?: R.string.plan_name_paid
}
