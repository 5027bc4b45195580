/*
 * Lets this package use util.ViewFinder under this name; both names are the same type.
 */
package viewtools

typealias ViewFinder = util.ViewFinder
