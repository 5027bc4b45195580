// Stand-in for core-ktx's BundleKt under a shortened name: hands on to androidx.core.os.bundleOf.
package bundles

object ViewModelScopeKt {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): android.os.Bundle = androidx.core.os.bundleOf(*pairs)
}
