/*
 * Makes fragments.ViewFinder usable under the b3 package name.
 */
package b3

typealias ViewFinder = fragments.ViewFinder
