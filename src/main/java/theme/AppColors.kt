/*
 * Lets code in this package use app.theme.AppColors without importing it.
 */
package theme

typealias AppColors = app.theme.AppColors
