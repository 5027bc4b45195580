// Stand-in for a shortened class that R8 filled with the app's helpers: the binding of a fragment or view, Base64 text of bytes, image addresses, a font's typeface style, this app's page in the store, whether a date is today, credit installment due dates, and which of two subscription plans costs less.
package androidx.compose.ui.platform

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

object m2_2 {
    /** The data binding the view belongs to (its own, or the nearest enclosing layout's), or null. */
    @JvmStatic
    fun k(view: View?): ViewDataBinding? = view?.let { DataBindingUtil.findBinding<ViewDataBinding>(it) }

    /** The data binding of the fragment's view, or null while it has none. */
    @JvmStatic
    fun l(fragment: Fragment): ViewDataBinding? = k(fragment.view)

    /** Bytes as Base64 text without line breaks (card photos sent to the server). */
    @JvmStatic
    fun h(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

    /** The address of an image the reference server names (logos, post images). */
    @JvmStatic
    fun c(imageId: String?): String = com.galnobex.network.ApiConstants.IMAGE_BASE_URL + imageId
    /** Compose's Android typeface style for a font weight and style (1 = italic): bold from W600. */
    @JvmStatic
    fun q(weight: androidx.compose.ui.text.font.FontWeight, style: Int): Int {
        val bold = weight >= androidx.compose.ui.text.font.FontWeight.W600
        val italic = style == 1
        return when {
            bold && italic -> android.graphics.Typeface.BOLD_ITALIC
            bold -> android.graphics.Typeface.BOLD
            italic -> android.graphics.Typeface.ITALIC
            else -> android.graphics.Typeface.NORMAL
        }
    }

    /** Opens this app's page in the store. */
    @JvmStatic
    fun G(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /** Whether the date is the device's today. */
    @JvmStatic
    fun E(date: java.time.LocalDate): Boolean = date == java.time.LocalDate.now()

    /** The installment due date months after date: the last day of that month. */
    @JvmStatic
    fun o(date: java.time.LocalDate, months: Long): java.time.LocalDate =
        date.plusMonths(months).let { it.withDayOfMonth(it.lengthOfMonth()) }

    /** The first due date for a credit taken on date: the end of the next month. */
    @JvmStatic
    fun v(date: java.time.LocalDate): java.time.LocalDate = o(date, 1L)

    /** Days from date to its first due date (callers push the schedule a month when under 30). */
    @JvmStatic
    fun s(date: java.time.LocalDate): Long = java.time.temporal.ChronoUnit.DAYS.between(date, v(date))

    /** Whether plan a costs more than plan b (a move from b to a is an upgrade: the plan page's "Upgrade"). */
    @JvmStatic
    fun A(a: com.galnobex.freemium.plans.domain.SubscriptionPlan, b: com.galnobex.freemium.plans.domain.SubscriptionPlan): Boolean =
        a.fee.value > b.fee.value

    /** Whether plan a costs less than plan b (the plan page's "Switch to" a). */
    @JvmStatic
    fun B(a: com.galnobex.freemium.plans.domain.SubscriptionPlan, b: com.galnobex.freemium.plans.domain.SubscriptionPlan): Boolean =
        a.fee.value < b.fee.value
    /** Whether the plan is the premium (paid) one: it has a fee. */
    @JvmStatic
    fun C(plan: com.galnobex.freemium.plans.domain.SubscriptionPlan): Boolean =
        plan.fee.value.signum() > 0

    /** Whether the plan is the free one (no fee): its users get the upgrade prompts. */
    @JvmStatic
    fun z(plan: com.galnobex.freemium.plans.domain.SubscriptionPlan): Boolean = plan.fee.value.signum() == 0
}
