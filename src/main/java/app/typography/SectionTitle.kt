package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.SheetTitleColor

/** Title above a section of details or a list group (Material 3 screens). */
val androidx.compose.material3.Typography.sectionTitle: TextStyle
    get() = titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium, color = SheetTitleColor)

/** The same title style for Material screens. */
val androidx.compose.material.Typography.sectionTitle: TextStyle
    get() = subtitle1.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium, color = SheetTitleColor)
