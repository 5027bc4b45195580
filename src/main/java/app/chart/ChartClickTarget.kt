/*
 * Lists three kinds of place a chart click can land on: an option, the background or a clickable
 * area.
 */
package app.chart

enum class ChartClickTarget {
    OPTION, BACKGROUND, CLICKABLE_AREA
}
