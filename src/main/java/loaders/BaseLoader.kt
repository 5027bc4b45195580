package loaders

import android.content.Context

/** A loader over the app and the sync task it runs (e.g. the retailers chain that WhereClause builds). */
open class BaseLoader<T>(@JvmField val app: Context, @JvmField val task: T)
