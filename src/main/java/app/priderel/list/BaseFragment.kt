/*
 * Gives this package the plain fragment base under its simple name.
 */
package app.priderel.list

typealias BaseFragment = base.BaseFragment
