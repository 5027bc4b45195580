/*
 * Lets the IBAN detail screens extend app.core.base.BaseActivity under this local name.
 */
package iban.details

typealias BaseActivity = app.core.base.BaseActivity
