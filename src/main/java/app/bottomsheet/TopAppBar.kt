/*
 * Draws a flat, full-width app bar in the theme's secondary color, with a one-line centered title
 * and an optional navigation icon at the left. The Material TopAppBar holds a 32dp Box that stacks
 * an icon row and a title row on top of each other. The title row's padding keeps the text from
 * running under the icon. Taps on the icon go to onNavClick.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.SheetTitleColor

/**
 * With the defaults you get a bare bar with an empty title, and onNavClick is never wired to
 * anything because no icon is drawn.
 */
@Composable
fun TopAppBar(
  title: String = "",
  navIcon: SheetNavIcon? = null,
  onNavClick: () -> Unit = {},
) {
  TopAppBar(
    modifier = Modifier.fillMaxWidth(),
    backgroundColor = MaterialTheme.colors.secondary,
    elevation = 0.dp,
  ) {
    // Box overlays its children, so the title row below is drawn over the icon row.
    Box(modifier = Modifier.height(32.dp)) {
      if (navIcon != null) {
        Row(modifier = Modifier.fillMaxHeight()) {
          Spacer(modifier = Modifier.width(16.dp))
          // The 24dp button sits after a 16dp spacer, so its right edge is 40dp from the bar's
          // start.
          IconButton(
            onClick = onNavClick,
            modifier = Modifier.width(24.dp).height(24.dp),
          ) {
            when (navIcon) {
              SheetNavIcon.ARROW_BACK -> CloseButton.ArrowBackCloseIcon(Modifier.fillMaxSize())
              SheetNavIcon.CLOSE -> CloseButton.CloseIcon(Modifier.fillMaxSize())
            }
          }
        }
      }

      // Keep the centered title clear of the navigation icon
      val horizontalPadding = if (navIcon == null) 16.dp else 42.dp
      // The same padding on both sides keeps the title centered on the whole bar; 42dp clears the
      // 40dp the icon takes plus a 2dp gap.
      Row(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Transparent)
          .padding(start = horizontalPadding, end = horizontalPadding),
        horizontalArrangement = Arrangement.Center,
      ) {
        // A long title is cut to one line and ends in an ellipsis inside the padded width.
        Text(
          text = title,
          color = SheetTitleColor,
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.W300),
        )
      }
    }
  }
}
