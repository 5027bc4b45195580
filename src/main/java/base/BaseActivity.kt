/*
 * Lets base-package code refer to app.core.base.BaseActivity as BaseActivity.
 */
package base

typealias BaseActivity = app.core.base.BaseActivity
