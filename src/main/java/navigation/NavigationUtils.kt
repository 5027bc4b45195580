/*
 * Names the Navigation library's Navigation helper, which finds a NavController, NavigationUtils.
 */
package navigation

typealias NavigationUtils = androidx.navigation.Navigation
