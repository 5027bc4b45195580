/*
 * Singleton profile menu entry whose label and support icon are built once and returned unchanged
 * by each getter.
 */
package app.profile.injection

import app.image.ImageSource
import com.galnobex.R

object CustomerSupportItem : ProfileItem() {

    private val label = "Customer Support"
    private val icon = ImageSource.DrawableRes(R.drawable.ic_more_details_support)

    override fun getLabel(): String {
        return label
    }

    override fun getIcon(): ImageSource.DrawableRes {
        return icon
    }
}
