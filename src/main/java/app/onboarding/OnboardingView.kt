/*
 * View contract for onboarding screens: pages and indicator, title, next and skip controls,
 * loading, error, completion and closing.
 */
package app.onboarding

import app.core.mvp.MvpView

interface OnboardingView : MvpView {
    fun setTitleRes(titleRes: Int)
    fun showPage(position: Int)
    fun showPageIndicator(position: Int, count: Int)
    fun hideLoading()
    fun setNextEnabled(show: Boolean)
    fun showSkipButton()
    fun hideSkipButton()
    fun showDone()
    fun showLoading()
    fun showError()
    fun close()
}
