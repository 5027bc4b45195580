package local

import android.content.Context
import model.SdkInstance
import provider.SdkCache

/** The SDK's local data for one instance, kept in its cache. */
class LocalRepository(val context: Context, val cache: SdkCache, val sdkInstance: SdkInstance)
