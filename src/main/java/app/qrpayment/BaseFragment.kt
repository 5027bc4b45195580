/*
 * Makes base.BaseFragment usable in this package under its short name.
 */
package app.qrpayment

typealias BaseFragment = base.BaseFragment
