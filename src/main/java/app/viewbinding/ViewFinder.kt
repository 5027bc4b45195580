/*
 * Makes util.ViewFinder usable under this package's name.
 */
package app.viewbinding

typealias ViewFinder = util.ViewFinder
