package localize

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities; the app's texts come from its own resources. */
abstract class LocalizedActivity : AppCompatActivity()
