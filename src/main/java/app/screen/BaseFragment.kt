/*
 * Lets code in app.screen use base.BaseFragment by its short name; both names denote one class.
 */
package app.screen

typealias BaseFragment = base.BaseFragment
