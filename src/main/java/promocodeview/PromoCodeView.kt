package promocodeview

import com.galnobex.ui.promocode.ui.RequirementsItem
import promocodetype.PromoCodeRespType

/** The promo code screen as its presenter and result handlers drive it. */
interface PromoCodeView {
    fun showInputError()
    fun showPromoCode(promoCode: String)
    fun logSubmitted()
    fun openTopUp()
    fun showForm()
    fun setBackEnabled(value: Boolean)
    fun openRequirements(requirementsItem: RequirementsItem)
    fun showResult(result: PromoCodeRespType)
    fun setSubmitEnabled(value: Boolean)
    fun close()
    fun openKyc()
    fun setSubmitClickable(value: Boolean)
    fun setProgressVisible(value: Boolean)
}
