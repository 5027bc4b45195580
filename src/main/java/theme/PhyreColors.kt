package theme

import app.theme.AppColors
import app.theme.MKColor

/** The issue-card screen's colours: body text, icon outlines and dividers. */
object PhyreColors {
    val textColor = AppColors.textPrimary
    val borderColor = MKColor.border
    val dividerColor = AppColors.Divider
}
