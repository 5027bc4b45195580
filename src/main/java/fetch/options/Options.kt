package fetch.options

import android.content.Context

/** What a fetch is made with: the context its resources are read through. */
class Options(val context: Context)
