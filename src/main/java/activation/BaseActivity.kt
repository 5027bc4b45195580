/*
 * Gives activation code the core base activity under a short name.
 */
package activation

typealias BaseActivity = app.core.base.BaseActivity
