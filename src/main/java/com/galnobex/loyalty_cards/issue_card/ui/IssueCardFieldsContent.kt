/*
 * Composes the issue-card form as a column with one input per form field, each followed by a
 * spacer. Plain, email and phone fields use TextField with their own keyboard types, and dropdowns
 * use an ExpandableSection. A phone field places a code ExpandableSection and a number TextField
 * side by side in a row. Each input's change handler is an updater object built from onFieldClick
 * and that field. Fields of any other type emit only their p1.u/p1.I pair and the spacer.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.runtime.Applier
import l1.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o1_2

import com.sylatix.mpsdk.implementation.y_2

import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem

import l1.h_2
import l1.n2_2

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.bottomsheet.TextField

import p2.u_2

import w0.p1_2
import w0.x1_2

class IssueCardFieldsContent(
    private val fields: List<FormItem.FormField>,
    private val onFieldClick: (FormItem.FormField) -> Unit
) : Function2<h_2, Int, Unit> {

    override fun invoke(p1: h_2, p2: Int) {
        // The body is skipped, with p1.E() called instead, only when p2 masked by 0xb equals 2 and
        // p1.i() is true; for example p2 = 2 gives 2 and can skip, while p2 = 3 gives 3 and always
        // composes.
        if ((p2 and 0xb) == 2 && p1.i()) {
            p1.E()
        } else {
            val modifierCompanion = Modifier
            // The same 16f spacing is used for the column modifier, the spacer after every field
            // and the gap between the phone code and number inputs.
            val spacing = 16f
            val columnModifier = androidx.collection.i_2.F(modifierCompanion, spacing)

            // Column layout node with its measure policy and composition locals
            p1.u(-483455358)
            // Children stack from the top and align to the start edge; the phone row below uses
            // the opposite pairing, Start arrangement with Top alignment.
            val columnPolicy = w0.t_2.a(Arrangement.Top, Alignment.Start, p1)
            p1.u(-1323940314)
            val density = p1.z(o1_2.e_4)
            val layoutDirection = p1.z(o1_2.k_3)
            val viewConfiguration = p1.z(o1_2.p_3)
            val nodeFactory = r2.ComposeUiNodes.b_4
            val columnContent = u_2.a(columnModifier)
            // If p1.l() is not an Applier, this throws before any node is set up, so nothing below
            // runs.
            if (p1.l() !is Applier) {
                androidx.collection.i_2.C()
                throw NullPointerException()
            }
            // Only the p1.f() path hands nodeFactory to p1.j; otherwise p1.n() runs instead.
            p1.B()
            if (p1.f()) {
                p1.j(nodeFactory)
            } else {
                p1.n()
            }
            p1.C()
            // The column passes its view configuration through l.a_2.a in the next call rather
            // than through an N call.
            be.i_2.N(p1, columnPolicy, r2.ComposeUiNodes.e_4)
            be.i_2.N(p1, density, r2.ComposeUiNodes.d_3)
            be.i_2.N(p1, layoutDirection, r2.ComposeUiNodes.f)
            android.melon.com.database.entity.a_2.e(
                0,
                columnContent,
                l.a_2.a(p1, viewConfiguration, r2.ComposeUiNodes.g, p1),
                p1,
                2058660585,
                1945827447
            )

            fields
                .forEach { field ->
                    when (field) {
                        is FormItem.FormField.PlainField -> {
                            p1.u(2035263666)
                            // The keyboard type and IME action differ by field type.
                            p1.compose {
                                TextField(x1_2.h(modifierCompanion, 1.0f), field.name, field.value, supportingText = field.error, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next, onValueChanged = PlainValueUpdater(onFieldClick, field))
                            }
                            p1.I()
                        }

                        is FormItem.FormField.PhoneNumberField -> {
                            p1.u(2035264310)
                            val rowModifier = x1_2.h(modifierCompanion, 1.0f)

                            // Row layout node holding the code selector and the number input
                            p1.u(693286680)
                            val rowPolicy = p1_2.a(Arrangement.Start, Alignment.Top, p1)
                            p1.u(-1323940314)
                            val rowDensity = p1.z(o1_2.e_4)
                            val rowLayoutDirection = p1.z(o1_2.k_3)
                            val rowViewConfiguration = p1.z(o1_2.p_3)
                            val rowNodeFactory = r2.ComposeUiNodes.b_4
                            val rowContent = u_2.a(rowModifier)
                            // Same Applier guard as for the column, so it throws before the row is
                            // set up.
                            if (p1.l() !is Applier) {
                                androidx.collection.i_2.C()
                                throw NullPointerException()
                            }
                            p1.B()
                            if (p1.f()) {
                                p1.j(rowNodeFactory)
                            } else {
                                p1.n()
                            }
                            p1.C()
                            be.i_2.N(p1, rowPolicy, r2.ComposeUiNodes.e_4)
                            be.i_2.N(p1, rowDensity, r2.ComposeUiNodes.d_3)
                            be.i_2.N(p1, rowLayoutDirection, r2.ComposeUiNodes.f)
                            // Unlike the column, the row passes its view configuration directly
                            // with the ComposeUiNodes.g key.
                            be.i_2.N(p1, rowViewConfiguration, r2.ComposeUiNodes.g)
                            p1.c()
                            y_2.g(0, rowContent, n2_2(p1), p1, 2058660585)

                            // The code selector and the number input get the same
                            // modifierCompanion.then(w0.c1_2(1.0f, true)) modifier and are separated by a
                            // spacing-wide spacer.
                            p1.compose { ExpandableSection(modifierCompanion.then(w0.c1_2(1.0f, true)), field.codeFieldName, field.codeFieldValue, field.codeFieldValues, PhoneCodeUpdater(onFieldClick, field)) }
                            be.i_2.k(x1_2.n(modifierCompanion, spacing), p1, 6)
                            p1.compose {
                                TextField(modifierCompanion.then(w0.c1_2(1.0f, true)), field.name, field.value, supportingText = field.error, keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next, onValueChanged = PhoneValueUpdater(onFieldClick, field))
                            }
                            // Everything the row shows is emitted between the y_2.g call and this
                            // closing sequence of p1.I, p1.q and three more p1.I calls.
                            p1.I()
                            p1.q()
                            p1.I()
                            p1.I()
                            p1.I()
                        }

                        is FormItem.FormField.DropdownField -> {
                            p1.u(2035265596)
                            val dropdownModifier = x1_2.h(modifierCompanion, 1.0f)
                            val label = field.name
                            // The option whose value equals field.value is shown, and with no
                            // match the first option is; for example value "" with options [A, B]
                            // shows A, and an empty options list makes first() throw
                            // NoSuchElementException.
                            val selected = field.values.firstOrNull { it.value == field.value }
                            p1.compose { ExpandableSection(dropdownModifier, label, selected ?: field.values.first(), field.values, DropdownValueUpdater(onFieldClick, field)) }
                            p1.I()
                        }

                        is FormItem.FormField.EmailField -> {
                            // Email is the only branch using ImeAction.Done; the other text inputs
                            // use Next.
                            p1.u(2035266149)
                            p1.compose {
                                TextField(x1_2.h(modifierCompanion, 1.0f), field.name, field.value, supportingText = field.error, keyboardType = KeyboardType.Email, imeAction = ImeAction.Done, onValueChanged = EmailValueUpdater(onFieldClick, field))
                            }
                            p1.I()
                        }

                        else -> {
                            // Other field types render nothing but still get their own key and the
                            // spacer below.
                            p1.u(2035266673)
                            p1.I()
                        }
                    }
                    // The spacer is added after every field, including the last one and unhandled
                    // types.
                    be.i_2.k(x1_2.j(modifierCompanion, spacing), p1, 6)
                }
            // Called once, after all fields, and only on the branch that composed the column.
            androidx.fragment.app.n_2.c(p1)
        }
    }
}
