/*
 * Lets this package use util.ViewFinder under this name; both names are the same type.
 */
package views

typealias ViewFinder = util.ViewFinder
