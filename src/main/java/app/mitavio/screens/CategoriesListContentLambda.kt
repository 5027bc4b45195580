package app.mitavio.screens

import l1.*
import com.galnobex.kyc.pep.categories.ui.MitaVioComposablesKt
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import l1.a3_2
import l1.m1_2

class CategoriesListContentLambda(
    val viewModel: MitaVioListViewModel,
    titleState: m1_2<String>,
    selectedCodesState: m1_2<List<String>>
) : Function2<l1.h_2, Int, Unit> {
    /**
     * The value is read on each invoke, so the sheet always gets the current title and selected
     * codes.
     */
    val titleState: a3_2<String> = titleState
    val selectedCodesState: a3_2<List<String>> = selectedCodesState

    override fun invoke(p1: l1.h_2, p2: Int) {
        // The sheet is drawn unless p2 and 11 equals 2 and p1.i() is true; in that case only
        // p1.E() runs.
        if ((p2 and 11) != 2 || !p1.i()) {
            MitaVioComposablesKt.CategorySelectionSheet(
                titleState.value,
                selectedCodesState.value,
                NavigationClickAdapter(viewModel),
                p1,
                64
            )
        } else {
            p1.E()
        }
    }
}
