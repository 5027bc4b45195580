/*
 * Fragment view contract built on DaldaLixView. It adds back-press handling with a Boolean result
 * and controls for dialogs, loading, the title, the keyboard and the empty state; hideLoading is
 * redeclared from DaldaLixView.
 */
package ui.navigation

import app.payment.DaldaLixView

interface FragmentView : DaldaLixView {

    fun onBackPressed(): Boolean

    fun dismissDialog()

    fun showLoading()

    override fun hideLoading()

    fun showTitle(title: String)

    fun hideKeyboard()

    fun showEmpty()
}
