/*
 * Renders a titled details section: ListSectionDetails puts a header row (a drawable icon and the
 * title) above ListSectionItems and passes both into SectionContainer. ListSectionItems turns each
 * ListSectionDetailsItem into a row with the label at the start and the value at the end. When an
 * item has an icon, the value text begins with an inline placeholder whose content is looked up by
 * the same id in the map handed to Text. Rows are separated by fixed gaps, with no gap after the
 * last row.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.colors.LabelTextColor
import app.colors.ValueTextColor
import app.icons.ItemIcon
import app.typography.sectionTitle

import coil.compose.AsyncImage

import com.galnobex.phyre_design.R

/**
 * A composable that displays a list section with details.
 *
 * @param modifier The [Modifier] to be applied to the layout.
 * @param title The title of the section.
 * @param items The list of details items to be displayed.
 */
@Composable
fun ListSectionDetails(
    modifier: Modifier = Modifier,
    title: String,
    items: List<ListSectionDetailsItem>,
) {
    // The caller's modifier comes first, so anything it sets applies outside the 16dp vertical
    // padding and the fill.
    SectionContainer(
        modifier = modifier
            .padding(vertical = 16.dp)
            .fillMaxSize()
    ) {
        // Horizontal and bottom padding here, together with the header's top padding, give the
        // content 16dp on all sides inside the container.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                // Tint Unspecified draws the drawable in its own colors, and the null content
                // description marks it as decorative.
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_details_section
                    ),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                Spacer(modifier = Modifier.width(10.dp))

                Text(
                    text = title,
                    style = MaterialTheme.typography.sectionTitle
                )
            }

            // Only 4dp separates the header from the first row, against 16dp between rows.
            Spacer(modifier = Modifier.height(4.dp))

            ListSectionItems(
                items = items
            )
        }
    }
}

/**
 * A composable that displays a list of items in a section.
 *
 * @param modifier The [Modifier] to be applied to the composable.
 * @param items The list of [ListSectionDetailsItem] to be displayed.
 */
@Composable
fun ListSectionItems(
    modifier: Modifier = Modifier,
    items: List<ListSectionDetailsItem>,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The index is needed only to tell whether a row is the last one when adding the gap below
        // it.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Only the label is weighted, and with fill = false: the value is measured first
                // and the label gets at most the space left. A long value makes the label wrap,
                // but the label never gets narrower than 50dp. SpaceBetween pushes the value to
                // the end edge.
                Text(
                    modifier = Modifier
                        .widthIn(min = 50.dp)
                        .weight(1f, fill = false),
                    text = item.label,
                    style = MaterialTheme.typography.bodyLarge.copy(color = LabelTextColor)
                )
                // The value gets a leading inline icon unless the item has none
                val inlineContentId = if (item.icon == ItemIcon.None) null else "valueIcon"
                // With an icon, the string is the placeholder followed by the value, for example
                // [icon]"12 kg"; without one, it is just the value.
                val text = buildAnnotatedString {
                    if (inlineContentId != null) {
                        appendInlineContent(
                            id = inlineContentId,
                            alternateText = "\uFFFD"
                        )
                    }
                    append(item.value)
                }
                // A set textColor resource overrides the default ValueTextColor.
                val style = MaterialTheme.typography.bodyLarge.copy(
                    color = item.textColor?.let { colorResource(id = it) } ?: ValueTextColor
                )
                // Rebuilt when the item's icon or clip changes and reused on other recompositions. The
                // key below must match the id given to appendInlineContent, or the icon is not
                // drawn.
                val inlineContent = remember(item.icon, item.iconClip) {
                    // With no icon the map stays empty, so the text has no inline content to
                    // resolve.
                    buildMap {
                        if (inlineContentId != null) {
                            put(
                                inlineContentId,
                                InlineTextContent(
                                    Placeholder(
                                        width = 20.sp,
                                        height = 16.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                    )
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxHeight(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Copying to a local lets the when branches smart-cast and
                                        // read id or model.
                                        val icon = item.icon
                                        when (icon) {
                                            is ItemIcon.Resource -> Icon(
                                                painter = painterResource(id = icon.id),
                                                contentDescription = null,
                                                modifier = item.iconClip?.let { Modifier.clip(it) } ?: Modifier,
                                                tint = Color.Unspecified
                                            )
                                            is ItemIcon.Remote -> AsyncImage(
                                                model = icon.model,
                                                contentDescription = null,
                                                modifier = item.iconClip?.let { Modifier.clip(it) } ?: Modifier
                                            )
                                            ItemIcon.None -> {}
                                            else -> {}
                                        }
                                        // Keeps a gap between the icon and the value text inside
                                        // the placeholder.
                                        Spacer(modifier = Modifier.width(4.dp))
                                    }
                                }
                            )
                        }
                    }
                }
                Text(
                    text = text,
                    inlineContent = inlineContent,
                    style = style
                )
            }
            // A gap goes between rows only: three items get two spacers, one item gets none, and
            // an empty list draws nothing.
            if (index != items.lastIndex) {
                Spacer(modifier = Modifier.height(
                    16.dp
                ))
            }
        }
    }
}
