/*
 * Lets code in the color package name the design-system colours object.
 */
package app.theme.color

typealias AppColors = app.theme.AppColors
