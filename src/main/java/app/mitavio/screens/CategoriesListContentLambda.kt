/*
 * Renders CategorySelectionSheet from the current title and selected codes, routing clicks through
 * a NavigationClickAdapter built around the view model. Both states are read on every invoke, and
 * the mutable states passed in are kept only as read-only State.
 */
package app.mitavio.screens

import l1.*
import com.galnobex.kyc.pep.categories.ui.MitaVioComposablesKt
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

class CategoriesListContentLambda(
    val viewModel: MitaVioListViewModel,
    titleState: MutableState<String>,
    selectedCodesState: MutableState<List<String>>
) : Function2<l1.h_2, Int, Unit> {
    val titleState: State<String> = titleState
    val selectedCodesState: State<List<String>> = selectedCodesState

    override fun invoke(p1: l1.h_2, p2: Int) {
        // When p2 masked with 11 equals 2 (for example p2 = 2) and p1.i() returns true, the sheet
        // is not emitted and p1.E() runs instead; any other p2, such as 3 or 6, always emits it.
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
