/*
 * Holds one selectable category row's title, code and selection state.
 */
package app.mitavio.screens

data class CategoryItem(val title: String?, val code: String, val selected: Boolean)
