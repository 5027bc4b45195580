/*
 * Renders CategorySelectionContent with the stored title, items, subtitle, selectability and
 * callbacks. The incoming p2 is ignored, and changed is passed on with bit 0 set, so changed = 4
 * becomes 5.
 */
package app.mitavio.screens

import com.galnobex.kyc.pep.categories.ui.MitaVioScreenKt

class CategoriesContentLambda(val title: String, val items: List<CategoryItem>, val subtitle: String, val isSelectable: Boolean, val onDismiss: () -> Unit, val onItemSelected: (index: Int, code: String) -> Unit, val onItemDeselected: (index: Int, code: String) -> Unit, val onConfirm: () -> Unit, val changed: Int): Function2<l1.h_2, Int, Unit> {
    override fun invoke(p1: l1.h_2, p2: Int) {
        MitaVioScreenKt. CategorySelectionContent(title, items, subtitle, isSelectable, onDismiss, onItemSelected, onItemDeselected, onConfirm, p1, b2.g_2.I0(changed or 1))
    }


}
