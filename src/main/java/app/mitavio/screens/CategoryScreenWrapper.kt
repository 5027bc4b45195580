/*
 * Renders CategorySelectionSheet with the stored text, items and back callback, ignoring p2 and
 * passing flags with bit 0 set.
 */
package app.mitavio.screens

import com.galnobex.kyc.pep.categories.ui.MitaVioComposablesKt

class CategoryScreenWrapper(val str: String, val items: List<String>, val onBack: Function0<Unit>, val flags: Int): Function2<l1.h_2, Int, Unit> {
    override fun invoke(p1: l1.h_2, p2: Int) {
        MitaVioComposablesKt.CategorySelectionSheet(str, items, onBack, p1, b2.g_2.I0(flags or 0x01))
    }


}
