/*
 * Base for profile rows; the click actions find each row by its getLabel() tag.
 */
package app.profile.injection

import app.image.ImageSource

abstract class ProfileItem {

    abstract fun getLabel(): String
    abstract fun getIcon(): ImageSource.DrawableRes
}
