/*
 * Lets this package refer to fragments.ViewFinder by its simple name.
 */
package ui

typealias ViewFinder = fragments.ViewFinder
