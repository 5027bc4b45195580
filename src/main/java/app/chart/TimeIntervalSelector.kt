/*
 * Draws a row of selectable interval labels. For each preset, composition emits three tagged
 * children: a label, a background that fades in when selected, and a click target. The measure
 * policy groups them by tag and measures the labels first to find the largest one. It then sizes
 * backgrounds and click targets from that size plus padding, and OptionsLayoutAction places all of
 * them by column. The selection is read from state, and clicks reach ChartItemClickHandler only
 * while the selector is enabled.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.chart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.colors.ChartColors
import app.typography.selectedOptionStyle
import kotlin.jvm.internal.Ref
import com.galnobex.crypto_currencies.domain.model.rawInterval

/**
 * Options must be non-empty, because the column width divides by options.size; integer division by
 * zero throws.
 */
@Composable
fun TimeIntervalSelector(
    modifier: Modifier = Modifier,
    options: List<ChartIntervalPreset>,
    state: IntervalSelectorState,
    enabled: Boolean,
    onClick: (ChartIntervalPreset) -> Unit = IgnoreOptionClick,
) {
    // Provided below as the ripple theme, so every click ripple inside the selector uses these
    // colors.
    val colors = IntervalSelectorColors
    // roundedPadding is added on each side of the widest label to get the background width;
    // innerPadding is added above and below for its height.
    val roundedPadding = 8.dp
    val innerPadding = 4.dp
    val density = LocalDensity.current
    // Converted with the current density and later truncated to whole pixels, e.g. at density
    // 2.625, 8.dp gives 21 px and 4.dp gives 10.5, used as 10.
    val optionPaddingPx = with(density) { roundedPadding.toPx() }
    val innerPaddingPx = with(density) { innerPadding.toPx() }
    // Every option gets an equal-width column; backgrounds and clickable areas
    // are sized to the largest option plus padding and centered in that column.
    val measurePolicy =
        MeasurePolicy { measurables, constraints ->

            val columnWidth = constraints.maxWidth / options.size
            // Minimums default to zero, so each label may shrink but never exceeds its column;
            // long text is then ellipsized.
            val optionConstraints =
                Constraints(maxWidth = columnWidth, maxHeight = constraints.maxHeight)
            // Both refs start at zero and are filled inside the eager map below, so they are
            // complete before being read.
            val maxWidth = Ref.IntRef()
            val maxHeight = Ref.IntRef()

            // Labels go first because their largest size decides the size of every background and
            // click target.
            val optionPlaceables =
                measurables.filter(OptionFilter).map(
                    MeasureAndTrackMax(
                        optionConstraints,
                        maxWidth,
                        maxHeight
                    )
                )

            // Example: a 1080-px width and 6 options give 180-px columns; a widest label of 60x40
            // at density 2.625 gives a 102x60 background.
            val optionWidth = maxWidth.element
            val optionHeight = maxHeight.element
            val backgroundWidth =
                optionPaddingPx.toInt() * 2 + optionWidth
            val backgroundHeight =
                innerPaddingPx.toInt() * 2 + optionHeight

            // Background boxes request fillMaxSize, but fixed constraints pin them to exactly this
            // size.
            val backgroundPlaceables =
                measurables.filter(BackgroundFilter).map(
                    MeasureAtConstraints(
                        backgroundWidth,
                        backgroundHeight
                    )
                )

            // Same size as the backgrounds, so a tap anywhere on the pill area counts.
            val clickablePlaceables =
                measurables.filter(ClickableAreaFilter).map(
                    MeasureClickableArea(
                        backgroundWidth,
                        backgroundHeight
                    )
                )

            // The selector fills and splits the full max width, so it needs a bounded width.
            val layoutWidth = constraints.maxWidth
            // A background is always taller than the labels by twice the inner padding, so when
            // one exists it sets the height; empty lists give 0.
            val layoutHeight = maxOf(
                optionPlaceables.firstOrNull()?.height ?: 0,
                backgroundPlaceables.firstOrNull()?.height ?: 0
            )

            layout(
                width = layoutWidth,
                height = layoutHeight
            ) {

                // The column width serves as the per-option width, and the inner padding is the
                // labels' y offset, which centers them vertically inside the taller backgrounds.
                OptionsLayoutAction(
                    state,
                    backgroundPlaceables,
                    optionPlaceables,
                    clickablePlaceables,
                    columnWidth,
                    innerPaddingPx
                ).invoke(this)
            }
        }

    Layout(
        content = {
            CompositionLocalProvider(LocalRippleTheme provides colors) {
                // Reading the state here makes the content recompose when the selection changes.
                val selectedIndex = state.selectedIndex

                // Each option emits label, background and click target, so within each tag group
                // the list index matches the option index used for its column.
                options.forEachIndexed { index, option ->
                    val selected = index == selectedIndex

                    Box(
                        modifier = Modifier.layoutId(ChartClickTarget.OPTION),
                        contentAlignment = Alignment.Center
                    ) {
                        // Kept to one line with an ellipsis, so long interval text stays inside
                        // its column.
                        Text(
                            text = option.value.rawInterval.uppercase(),
                            color = if (selected) {
                                ChartColors.selectedText
                            } else ChartColors.text,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = if (selected) {
                                MaterialTheme.typography.selectedOptionStyle()
                            } else MaterialTheme.typography.body1
                        )
                    }

                    // Always emitted, even when unselected, so background indices stay aligned
                    // with options; only the inner pill fades.
                    Box(
                        modifier = Modifier
                            .layoutId(ChartClickTarget.BACKGROUND)
                            .fillMaxSize()
                    ) {
                        AnimatedVisibility(
                            visible = selected,
                            modifier = Modifier.fillMaxSize(),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(ChartColors.contentColor, RoundedCornerShape(25))
                            )
                        }
                    }

                    // Emitted and placed last, so it sits above label and background and receives
                    // the touches.
                    ClickableArea(
                        enabled,
                        state,
                        index,
                        onClick,
                        option
                    )
                }
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Click target sized by the measure policy; when disabled it still takes up space but has no
 * clickable modifier, so it shows no ripple and ignores taps.
 */
@Composable
fun ClickableArea(
    enabled: Boolean,
    state: IntervalSelectorState,
    index: Int,
    onClick: (ChartIntervalPreset) -> Unit,
    option: ChartIntervalPreset,
) {
    // Clipping to the pill's rounded shape keeps the ripple inside the pill.
    var modifier: Modifier = Modifier
        .layoutId(ChartClickTarget.CLICKABLE_AREA)
        .fillMaxSize()
        .clip(RoundedCornerShape(25))

    if (enabled) {
        // Keyed on all four inputs, so the handler instance stays the same across recompositions
        // until one of them changes.
        val onClickLambda = remember(state, index, onClick, option) {
            ChartItemClickHandler(
                state,
                index,
                onClick,
                option
            )
        }

        modifier = modifier.clickable(onClick = onClickLambda)
    }

    Box(modifier = modifier)
}

/**
 * Created once per call site; because remember has no keys, later changes to initialIndex are
 * ignored.
 */
@Composable
fun rememberSelectedIndex(initialIndex: Int): CryptoTimeIntervalSelectorStateImpl {
    return remember { CryptoTimeIntervalSelectorStateImpl(initialIndex) }
}
