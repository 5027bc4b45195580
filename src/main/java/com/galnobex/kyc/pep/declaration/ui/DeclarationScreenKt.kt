/*
 * Builds the PEP declaration screen in Compose. DeclarationScreen turns four LiveData streams of
 * the view model into state and hands them to the stateless DeclarationContent, along with string
 * resources and view model callbacks. DeclarationContent draws a toolbar, a scrolling column with
 * a linked title, a radio group and a checkbox card, and a button pinned to the bottom. User
 * actions go out only through the callbacks, and new values come back through the LiveData. The
 * content keeps no state of its own except the scroll position.
 */
package com.galnobex.kyc.pep.declaration.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.galnobex.R

import components.AppButton
import designsystem.ButtonType as ButtonStyle
import components.HyperlinkText
import components.RadioButtonGroup
import components.Toolbar
import components.ToolbarIcon

import palette.AccentColor

import theme.AppTheme

@Composable
fun DeclarationScreen(
    viewModel: SydaVikViewModel,
) {
    // observeAsState starts at false, so the button stays disabled until the view model emits.
    val isSubmitEnabled by viewModel.submitEnabled.observeAsState(initial = false)
    // Before the first emission the list is empty, so the radio group has no options to draw.
    val mediator by viewModel.optionsLiveData.observeAsState(initial = emptyList())
    // Starts at -1, which is not an index of any option, until the view model sends a selection.
    val mediator1 by viewModel.selectedIndexLiveData.observeAsState(initial = -1)
    val mediator2 by viewModel.criminalLiability.observeAsState(initial = false)
    AppTheme {
        // Both hyperlink maps send their clicks to the same onHyperlinkClicked. The title pairs
        // each phrase with an in-app tag such as open-pep-categories, while the liability text
        // pairs its phrase with a link string from resources.
        DeclarationContent(
            toolbarTitle = stringResource(R.string.pep_declaration_summary_screen_title),
            onNavigationClick = viewModel::onNavigationClick,
            buttonText = stringResource(R.string.confirm),
            buttonEnabled = isSubmitEnabled,
            titleText = stringResource(R.string.pep_status_declaration_title),
            titleTextHyperlinks = mapOf(
                stringResource(R.string.politically_exposed_person) to "open-pep-categories",
                stringResource(R.string.pep_relative_or_close) to "open-pep-relative-categories"
            ),
            onHyperlinkClicked = viewModel::onHyperlinkClicked,
            onButtonClick = viewModel::onButtonClick,
            selectedPosition = mediator1,
            onItemSelected = viewModel::onItemSelected,
            radioOptions = mediator,
            criminalLiabilityText = stringResource(R.string.aware_of_criminal_liability),
            criminalLiabilityHyperlinks = mapOf(
                stringResource(R.string.criminal_liability_article) to
                    stringResource(R.string.criminal_liability_article_link)
            ),
            criminalLiabilityChecked = mediator2,
            onCheckChanged = viewModel::onCheckChanged,
        )
    }
}

@Composable
fun DeclarationContent(
    toolbarTitle: String,
    onNavigationClick: () -> Unit,
    buttonText: String,
    buttonEnabled: Boolean,
    titleText: String,
    titleTextHyperlinks: Map<String, String>,
    onHyperlinkClicked: (String) -> Unit,
    onButtonClick: () -> Unit,
    selectedPosition: Int,
    onItemSelected: (Int) -> Unit,
    radioOptions: List<String>,
    criminalLiabilityText: String,
    criminalLiabilityHyperlinks: Map<String, String>,
    criminalLiabilityChecked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) {
    // The toolbar keeps its own height, and the weighted box below it takes all the remaining
    // height.
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(toolbarTitle, ToolbarIcon.ARROW_BACK, onNavigationClick)
        // BottomCenter places the AppButton, declared after the scrolling column, at the bottom
        // edge on top of that column.
        Box(
            modifier = Modifier.fillMaxWidth(1f).weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The bottom padding leaves room for the button drawn over the end of the box
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 72.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // This inline lambda works the same way as HyperlinkHandler. It is remembered with
                // onHyperlinkClicked as its key, so a new lambda is made only when the callback
                // changes.
                HyperlinkText(
                    Modifier.padding(16.dp).fillMaxWidth(),
                    titleText,
                    MaterialTheme.typography.body1,
                    titleTextHyperlinks,
                    AccentColor,
                    remember(onHyperlinkClicked) {
                        { string: AnnotatedString, offset: Int ->
                            val urlAnnotation =
                                string.getStringAnnotations("URI_ANNOTATION", offset, offset).firstOrNull()
                            // A click on plain text has no URI_ANNOTATION at that offset and does
                            // nothing.
                            if (urlAnnotation != null) {
                                onHyperlinkClicked(urlAnnotation.item)
                            }
                        }
                    }
                )
                Card(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The selected position and the options both come from the view model. A tap
                    // only reports an index through onItemSelected.
                    RadioButtonGroup(radioOptions, selectedPosition, onItemSelected)
                }
                Card(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // The text has weight(1f), so the checkbox keeps its natural size at the end
                    // of the row and the text wraps in the space left over.
                    Row {
                        HyperlinkText(
                            Modifier.weight(1f).padding(16.dp).fillMaxWidth(),
                            criminalLiabilityText,
                            MaterialTheme.typography.body2,
                            criminalLiabilityHyperlinks,
                            AccentColor,
                            remember(onHyperlinkClicked) { HyperlinkHandler(onHyperlinkClicked) }
                        )
                        // The checkbox is controlled. It shows criminalLiabilityChecked and
                        // reports toggles through onCheckChanged, so it only changes after the
                        // view model emits a new value.
                        Checkbox(
                            checked = criminalLiabilityChecked,
                            onCheckedChange = onCheckChanged,
                            modifier = Modifier.padding(10.dp),
                            enabled = true,
                            colors = CheckboxDefaults.colors(
                                checkedColor = MaterialTheme.colors.primary,
                                uncheckedColor = AccentColor,
                                checkmarkColor = MaterialTheme.colors.surface
                            )
                        )
                    }
                }
            }
            // The button is declared last in the Box, so it draws over the scrolling column. It is
            // enabled only while submitEnabled is true.
            AppButton(
                modifier = Modifier.padding(start = 56.dp, top = 60.dp, end = 56.dp, bottom = 32.dp),
                style = ButtonStyle.Primary(),
                text = buttonText,
                onClick = onButtonClick,
                enabled = buttonEnabled
            )
        }
    }
}
