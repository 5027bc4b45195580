/*
 * Gives the theme's colour set a name in the colors package.
 */
package app.colors

typealias AppColors = app.theme.AppColors
