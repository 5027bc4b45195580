package home

import app.settings2.NavigationTab

/** What the home screen asks of its presenter; each part answers the calls it handles. */
interface HomePresenter {
    fun hideLoading() {}
    fun showProfileImage() {}
    fun refreshScreen() {}
    fun dispatchState(navTab: NavigationTab) {}
    fun onTabChanged(newTab: NavigationTab?) {}
}
