/*
 * Home screen tabs; HomePagerAdapter gives each one a fragment and a page title.
 */
package app.home.tabs

enum class HomeTab {
    NEWS_FEED, REWARDS
}
