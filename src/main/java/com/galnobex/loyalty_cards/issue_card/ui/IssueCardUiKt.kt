/*
 * Draws the Jetpack Compose screen for issuing a loyalty card. IssueCardScreen reads an
 * IssueCardUiState and shows a loading skeleton for Initial, or a scrolling list of form fields
 * and consent checkboxes for Content, with a primary button below either. Nothing typed or tapped
 * is stored here. Field edits, consent taps, checkbox changes, the button and the close icon all
 * go out through callbacks. The caller therefore owns all state and must push new values back
 * through state and isButtonEnabled. The remaining composables are building blocks: the field
 * list, skeleton bars for loading, a consent row, a round image icon and a section that opens to
 * list options.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import designsystem.ButtonType
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.PaddedContainer
import designsystem.PhyreButton
import bottomsheet.PhyreScaffold
import app.bottomsheet.TopAppBar
import app.bottomsheet.skeleton

import app.issuecard.ui.DropdownItem as SectionItem
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData as IssueCardScreenData

import theme.PhyreColors

/**
 * The whole screen is the PhyreScaffold call, with the close icon of the top bar wired to
 * onNavigationClick.
 */
@Composable
internal fun IssueCardScreen(
    modifier: Modifier = Modifier,
    title: String,
    state: State<IssueCardUiState>,
    onFieldChanged: (IssueCardScreenData.FormItem.FormField) -> Unit,
    onConsentChanged: (IssueCardScreenData.FormItem.Consent) -> Unit,
    onConsentClicked: (IssueCardScreenData.FormItem.Consent) -> Unit,
    buttonTitle: String,
    isButtonEnabled: State<Boolean>,
    onButtonClicked: () -> Unit,
    onNavigationClick: () -> Unit,
) = PhyreScaffold(
    modifier = modifier.fillMaxSize(),
    topBar = {
        TopAppBar(
            title = title,
            navIcon = SheetNavIcon.CLOSE,
            onNavClick = onNavigationClick,
        )
    },
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Reading state.value here subscribes this column to the state, so a change from Initial
        // to Content recomposes it. Any other state draws nothing here and leaves no weighted
        // child, so the button and its spacers then stay at the top of this column.
        when (val value = state.value) {
            is IssueCardUiState.Initial -> IssueCardFooter(Modifier.weight(1f, fill = true).padding(16.dp))

            is IssueCardUiState.Content -> {
                // Weight 1 makes this column take all the height left after the button and
                // spacers. The button therefore stays at the bottom while a long form scrolls
                // inside this area.
                Column(Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = true)) {
                    FormFields(
                        Modifier.padding(16.dp),
                        value.state.items,
                        onFieldChanged,
                    )

                    Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
                        // A tap on the consent text and a tap on the box are separate events. The
                        // box hands on the consent with its new checked value.
                        value.state.consents.forEach { consent ->
                            ConsentCheckbox(
                                text = consent.text,
                                checked = consent.checked,
                                onClick = { onConsentClicked(consent) },
                                onChange = ConsentFieldCheckedChange(onConsentChanged, consent),
                            )
                        }
                    }
                }
            }

            else -> {}
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 56dp on each side keeps the button narrower than the form. enabled is read from
        // isButtonEnabled on each recomposition, so the caller alone decides when the button can
        // be pressed.
        PhyreButton(
            modifier = Modifier.padding(start = 56.dp, end = 56.dp),
            type = ButtonType.Primary(),
            title = buttonTitle,
            enabled = isButtonEnabled.value,
            onClick = onButtonClicked,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun FormFields(
    modifier: Modifier = Modifier,
    formItems: List<IssueCardScreenData.FormItem.FormField>,
    onFieldChanged: (IssueCardScreenData.FormItem.FormField) -> Unit,
) {
    PaddedContainer(modifier) {
        // One column of fields, 16dp in from the edge and 16dp apart, as IssueCardFieldsContent draws them
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Fields are drawn in list order, and an empty list leaves an empty padded container.
            formItems.forEach { field ->
                FormFieldItem(field, onFieldChanged)
            }
        }
    }
}

/**
 * Skeleton row shown while the card data is loading.
 */
@Composable
@NonRestartableComposable
fun IssueCardHeader() {
    // The weighted spacer pushes the 24dp square to the right edge. With the 220dp bar on the
    // left, a 360dp wide row leaves a 116dp gap. Being non-restartable, this row has no restart
    // scope of its own and recomposes only with its caller.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            "",
            modifier = Modifier.size(220.dp, 18.dp).skeleton(true),
        )

        Spacer(modifier = Modifier.weight(1f))

        Text(
            "",
            modifier = Modifier.size(24.dp, 24.dp).skeleton(true),
        )
    }
}

@Composable
fun ConsentCheckbox(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    checked: Boolean,
    onClick: () -> Unit,
    onChange: (Boolean) -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        Text(
            text = text,
            modifier = Modifier.weight(1f).alignByBaseline().clickable { onClick() },
            color = PhyreColors.textColor,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body2,
        )

        Spacer(modifier = Modifier.width(10.dp))

        Checkbox(
            checked = checked,
            onCheckedChange = { onChange(it) },
            modifier = Modifier.alignByBaseline(),
            enabled = true,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary,
                uncheckedColor = PhyreColors.textColor,
                checkmarkColor = MaterialTheme.colors.onPrimary,
            ),
        )
    }
}

@Composable
fun ResourceIcon(imageId: Int) {
    Image(
        painterResource(imageId),
        null,
        Modifier.size(24.dp).border(1.dp, PhyreColors.borderColor, CircleShape).clip(CircleShape),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Expandable section built on ExposedDropdownMenuBox for field options
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    title: String,
    item: SectionItem,
    fields: List<SectionItem>,
    onFieldClick: (SectionItem) -> Unit,
) {
    // remember keeps the open flag across recompositions of this section only. It starts closed
    // and is lost when the section leaves the composition.
    var expanded by remember { mutableStateOf(value = false) }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                Text(title)

                Icon(
                    imageVector = when (expanded) {
                        true -> Icons.Default.KeyboardArrowUp
                        false -> Icons.Default.KeyboardArrowDown
                    },
                    contentDescription = null,
                )
            }

            // The item's current value shows under the title whether or not the section is open.
            Text(item.value)

            Spacer(modifier = Modifier.height(16.dp))

            // Options are drawn inline in this column rather than in a popup menu, so opening the
            // section makes it taller. Picking an option calls onFieldClick but leaves expanded as
            // it was.
            if (expanded) {
                fields.forEach { field ->
                    SelectableRow(field, onClick = { onFieldClick(field) })

                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Loading skeleton of the issue card screen.
 */
@Composable
fun IssueCardFooter(modifier: Modifier = Modifier) {
    // Stacks one placeholder block in a padded container above two skeleton rows, all 16dp apart.
    Column(modifier) {
        PaddedContainer {
            LoadingPlaceholder()
        }

        Spacer(modifier = Modifier.height(16.dp))

        IssueCardHeader()

        Spacer(modifier = Modifier.height(16.dp))

        IssueCardHeader()
    }
}

@Composable
@NonRestartableComposable
fun LoadingPlaceholder(modifier: Modifier = Modifier, width: Dp = 200.dp) {
    // Stacks a short 50dp bar and a bar of the given width (200dp by default), 4dp apart, with a
    // divider below. The block is 18 + 4 + 18 + 4 + 1 = 45dp tall.
    Column(modifier) {
        Text(
            text = "",
            modifier = Modifier.size(50.dp, 18.dp).skeleton(true),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = "",
            modifier = Modifier.size(width, 18.dp).skeleton(true),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Divider(color = PhyreColors.dividerColor, thickness = 1.dp)
    }
}
