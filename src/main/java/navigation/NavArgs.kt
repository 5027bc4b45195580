/*
 * Lets navigation code name the Navigation library's NavArgs interface without importing it.
 */
package navigation

typealias NavArgs = androidx.navigation.NavArgs
