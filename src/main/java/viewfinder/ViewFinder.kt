/*
 * Lets this package use util.ViewFinder under this name; both names are the same type.
 */
package viewfinder

typealias ViewFinder = util.ViewFinder
