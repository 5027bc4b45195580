/*
 * Renders a scrollable details screen inside AppScaffold, with a back-arrow top bar whose title
 * and body come from two State holders. The body switches on MoreDetailsState: Idle draws nothing,
 * Loading draws a skeleton label over one placeholder row, and Loaded draws each section as an
 * uppercase label followed by a padded container of clickable icon-and-text rows with dividers
 * between them. The three functions at the end each call compose on a given Composer around
 * LoadingPlaceholder, UppercaseLabel or SectionHeader, passing on the modifier, label and icon
 * they receive.
 */
package more.details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import l1.compose
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.AppScaffold
import app.bottomsheet.Divider
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.PaddedContainer
import app.bottomsheet.TopAppBar
import app.bottomsheet.skeleton as skeletonDefaults
import app.colors.ItemTextColor
import app.colors.SectionTitleColor
import app.typography.sectionTitle

/**
 * Title and state arrive as State holders, and their value is read only inside the lambdas handed
 * to AppScaffold, not in this function's own body.
 */
@Composable
internal fun MoreDetailsScreen(
    modifier: Modifier = Modifier,
    title: State<String>,
    state: State<MoreDetailsState>,
    onBackClick: () -> Unit,
) {
    AppScaffold(
        modifier = modifier,
        topBar = { TopAppBar(title.value, SheetNavIcon.ARROW_BACK, onBackClick) },
        content = {
            Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
                // Binding the state to data lets the Loaded branch reach its sections; Idle yields
                // Unit, so the column stays empty.
                when (val data = state.value) {
                    is MoreDetailsState.Idle -> Unit
                    is MoreDetailsState.Loading -> {
                        // The text is empty, so the label's size comes from the skeleton modifier
                        // and the fixed 70.dp width, standing in for a section title.
                        UppercaseLabel(
                            modifier = Modifier.skeletonDefaults(true).width(70.dp),
                            text = "",
                        )
                        Spacer(Modifier.height(8.dp))
                        PaddedContainer(
                            modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                            content = { LoadingPlaceholder() },
                        )
                    }
                    is MoreDetailsState.Loaded -> {
                        // Each section adds a label, a spacer and a container in that order; an
                        // empty sections list leaves the column empty.
                        data.sections.forEach { section ->
                            UppercaseLabel(
                                text = section.title,
                                modifier = Modifier.padding(top = 8.dp),
                            )
                            Spacer(Modifier.height(8.dp))

                            PaddedContainer(
                                modifier = Modifier.padding(bottom = 8.dp),
                                content = {
                                    Column(Modifier.padding(top = 8.dp, bottom = 8.dp)) {
                                        section.items.forEachIndexed { index, item ->
                                            val onClick = remember(item) { { item.onItemClick() } }
                                            SectionHeader(
                                                modifier = Modifier.clickable(onClick = onClick).fillMaxWidth(),
                                                text = item.name,
                                                iconRes = item.iconRes
                                            )
                                            // Dividers go only between rows: with 3 items
                                            // lastIndex is 2, so dividers follow indexes 0 and 1,
                                            // and a single item gets none.
                                            if (index != section.items.lastIndex) {
                                                Divider(startIndent = 44)
                                            }
                                        }
                                    }
                                }
                            )

                        }
                    }
                }
            }
        })
}

/**
 * Uppercases at draw time with Kotlin's locale-independent uppercase(), so "General" shows as
 * "GENERAL".
 */
@Composable
private fun UppercaseLabel(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text.uppercase(),
        color = SectionTitleColor,
        style = MaterialTheme.typography.sectionTitle,
    )
}

@Composable
internal fun LoadingPlaceholder() {
    // Two empty skeleton texts, 20.dp and 100.dp wide and 8.dp apart, give a short block and a
    // long block in one row.
    Row(Modifier.padding(start = 4.dp)) {
        Text(text = "", modifier = Modifier.skeletonDefaults(true).width(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(text = "", modifier = Modifier.skeletonDefaults(true).width(100.dp))
    }
}

/**
 * Draws one clickable item row: a 24.dp icon padded 16.dp on start, top and bottom, a 10.dp gap,
 * then the text padded on top, end and bottom. The null contentDescription leaves the icon
 * unlabelled for accessibility.
 */
@Composable
private fun SectionHeader(
    modifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp).size(24.dp, 24.dp),
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = text,
            modifier = Modifier.padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
            color = ItemTextColor,
            style = MaterialTheme.typography.body1,
        )
    }

}

// The lowered forms of the composables above that their restart lambdas (ContentRecomposeWrapper,
// ContentWrapperWithModifier, ContentWrapperWithCount) call with the composer.
internal fun DefaultContent(composer: Composer, changed: Int) =
    composer.compose { LoadingPlaceholder() }

/**
 * Passes modifier and label on to UppercaseLabel inside compose on the given composer.
 */
internal fun LabeledContent(modifier: Modifier, label: String, composer: Composer, changed: Int, defaults: Int) =
    composer.compose { UppercaseLabel(modifier, label) }

/**
 * The parameters come in a different order from SectionHeader's, but they are passed on
 * positionally as modifier, iconRes and label, which matches its signature.
 */
internal fun LabeledCountContent(iconRes: Int, changed: Int, defaults: Int, composer: Composer, modifier: Modifier, label: String) =
    composer.compose { SectionHeader(modifier, iconRes, label) }
