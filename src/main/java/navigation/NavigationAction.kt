/*
 * Names the Navigation library's NavDirections, an action id with its arguments, NavigationAction.
 */
package navigation

typealias NavigationAction = androidx.navigation.NavDirections
