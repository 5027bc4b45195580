/*
 * Draws one read-only dropdown field inside a box scope: a TextField showing the item's value and
 * label, followed by a menu call on boxScope. The expanded MutableState is shared by three parts:
 * the trailing icon, the dismiss handler and DropdownItemsContent. All three are built over that
 * same flag. The dismiss handler is fetched through composer and rebuilt only when the check in
 * invoke asks for it.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.issuecard.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import l1.*
import f1.*
import app.bottomsheet.TextField
import kotlin.jvm.internal.Lambda

class DropdownFieldContent(
    private val item: DropdownItem,
    private val label: String,
    private val index: Int,
    private val expanded: MutableState<Boolean>,
    private val items: List<DropdownItem>,
    private val onItemSelected: (DropdownItem) -> Unit
) : Lambda<Unit>(3),
    Function3<f1.i1_2, l1.h_2, Int, Unit> {
    override fun invoke(
        boxScope: f1.i1_2,
        composer: l1.h_2,
        intValue: Int
    ) {
        val item = item
        val value = item.value
        val label = label
        // The field is readOnly, so the text it shows comes from item.value and not from typing.
        val onValueChange = IgnoreStringLambda
        // The leading icon is built only from item and the trailing icon only from expanded, each
        // wrapped with composableLambda under its own fixed key.
        val leadingIcon = composableLambda(composer, 10570874, true, DropdownIconLambda(item))
        val expanded = expanded
        val trailingIcon = composableLambda(composer, 874843464, true, PasswordToggleLambda(expanded))
        val index = index
        composer.compose {
            TextField(label = label, value = value, readOnly = true, onValueChanged = onValueChange, leadingIcon = composable(leadingIcon), trailingIcon = composable(trailingIcon))
        }
        // The flag is read once here, so the menu gets the value as it was at this invocation.
        val isExpanded = expanded.value
        composer.u(1157296644)
        val expandedChanged = composer.J(expanded)
        var onDismissRequest = composer.v()
        // A fresh HideVisibilityLambda over expanded is built and handed to composer.o in two
        // cases: the changed check on expanded is true, or the stored value is the sentinel
        // l1.h_2.a_2.a. Otherwise the stored handler is reused.
        if (expandedChanged || onDismissRequest === l1.h_2.a_2.a) {
            onDismissRequest = HideVisibilityLambda(expanded)
            composer.o(onDismissRequest)
        }
        composer.I()
        boxScope.b(
            isExpanded,
            onDismissRequest as () -> Unit,
            null,
            composableLambda(composer, -975955783, true, DropdownItemsContent(items, expanded, onItemSelected, index)),
            composer,
            35840,
            4
        )
    }
}
