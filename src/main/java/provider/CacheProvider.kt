package provider

import android.content.Context
import model.SdkInstance

/** The cache an SDK instance keeps its local data in. */
class SdkCache(val context: Context, val sdkInstance: SdkInstance)

object CacheProvider {
    fun getCache(context: Context, sdkInstance: SdkInstance): SdkCache = SdkCache(context, sdkInstance)
}
