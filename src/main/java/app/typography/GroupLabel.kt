package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.SheetTitleColor

/** The label above a group of list rows (Material 3 screens). */
val androidx.compose.material3.Typography.groupLabel: TextStyle
    get() = labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium, color = SheetTitleColor)
