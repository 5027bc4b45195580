/*
 * Lets this package refer to the bills base fragment as BaseFragment.
 */
package subscriptionui

typealias BaseFragment = app.billing.BillsBaseFragment
