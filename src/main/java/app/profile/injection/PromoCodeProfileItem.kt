/*
 * Profile row that pairs the profile's promo code with the fetched promo info, under a fixed icon
 * and the label "Promo Code". Data class equality compares both values.
 */
package app.profile.injection

import app.image.ImageSource
import com.galnobex.R
import com.galnobex.profile.domain.model.ProfilePromoCode
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse

internal data class PromoCodeProfileItem(
    val profilePromoCode: ProfilePromoCode, val promoCodeInfo: PromoCodeInfoResponse
) : ProfileItem() {
    override fun getIcon(): ImageSource.DrawableRes =
        ImageSource.DrawableRes(R.drawable.ic_more_details_promo_code)
    override fun getLabel(): String = "Promo Code"
}
