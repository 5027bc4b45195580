/*
 * Accepts a CategoryItem only when its title is non-null.
 */
package app.mitavio.screens

object HasLabelFilter: Function1<CategoryItem, Boolean> {
    override fun invoke(p1: CategoryItem): Boolean {
        val title: String? = p1.title
        return title != null
    }


}
