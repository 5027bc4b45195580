/*
 * Profile menu entry labelled "Earn" that carries ProfileEarn; as a data class, its equality and
 * hashing use only profileEarn, not label or icon.
 */
package app.profile.injection

import app.image.ImageSource
import com.galnobex.R
import com.galnobex.profile.domain.model.ProfileEarn

data class EarnProfileItem (
    val profileEarn: ProfileEarn
) : ProfileItem() {

    private val label = "Earn"
    private val icon = ImageSource.DrawableRes(R.drawable.ic_more_details_earn)

    override fun getLabel(): String {
        return label
    }

    override fun getIcon(): ImageSource.DrawableRes {
        return icon
    }
}
