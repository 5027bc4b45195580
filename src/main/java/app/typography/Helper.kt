package app.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** Style of the small helper texts under a field (balance, error, estimate link): the theme's caption. */
fun Typography.helper(): TextStyle = caption
