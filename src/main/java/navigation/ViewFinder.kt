/*
 * Lets package navigation refer to fragments.ViewFinder under the same name.
 */
package navigation

typealias ViewFinder = fragments.ViewFinder
