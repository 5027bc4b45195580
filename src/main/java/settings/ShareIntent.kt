package settings

import android.content.Intent

/** A plain-text share intent carrying the given text, for the system chooser or a chosen app. */
fun createShareIntent(text: String): Intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
