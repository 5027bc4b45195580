/*
 * Declares what home presenters can ask of the screen: loading and dialogs, the profile image,
 * refresh and restart, and showing, selecting, updating and locating navigation tabs.
 */
package home

import android.app.Activity
import app.core.mvp.MvpView
import app.settings2.NavigationTab
import com.galnobex.core.daldalix.DaldaLixDialogFragment

/** The home screen (bottom bar with tabs) as its presenters see it. */
interface HomeView : MvpView {
    fun getActivity(): Activity
    fun showLoading(show: Boolean)
    fun showProfileImageUri(uri: String?)
    /**
     * The icon, title and button text come in as resource ids, but the description comes in as a
     * finished string.
     */
    fun showSuccessDialog(
        iconResId: Int,
        animMode: Boolean,
        dialogTitleStringRes: Int,
        dialogDescription: String,
        primaryButtonTextStringRes: Int,
        listener: DaldaLixDialogFragment.PrimaryButtonListener
    )
    fun dismiss()
    fun refresh()
    fun restart()
    fun showTab(tab: NavigationTab?, extras: Any?)
    fun positionOf(tab: NavigationTab?, isBackgroundRegion: Boolean): Int
    fun setSelectedTab(tab: NavigationTab?)
    fun updateTab(tab: NavigationTab, extras: Any?)
    fun scrollToTop()
}
