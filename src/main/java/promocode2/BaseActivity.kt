/*
 * Names the app core base activity for use inside this package.
 */
package promocode2

typealias BaseActivity = app.core.base.BaseActivity
