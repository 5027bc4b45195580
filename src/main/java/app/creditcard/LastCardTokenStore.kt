package app.creditcard

import android.content.Context
import app.home.view.MessageView

/**
 * Keeps the token of the card last used for a top-up (label), so the card list opens on it again.
 */
class LastCardTokenStore(context: Context) : MessageView {
    private val prefs = context.getSharedPreferences("top-up-card", Context.MODE_PRIVATE)

    override fun getLabel(): String = prefs.getString("last-card-token", null).orEmpty()

    /** Stores [error] as the last card token. */
    override fun showError(error: String) {
        prefs.edit().putString("last-card-token", error).apply()
    }
}
