/*
 * Lets package fragmentresult name fragments.ViewFinder directly.
 */
package fragmentresult

typealias ViewFinder = fragments.ViewFinder
