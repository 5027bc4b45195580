// Stand-in for ML Kit's check whether the bundled (thick) barcode model is in use, under its shortened name: the app bundles it.
package sh

object a_2 {
    @JvmStatic
    fun c(): Boolean = true
}
