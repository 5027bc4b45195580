/*
 * Turns a function into a back-press callback; each back press calls the function with the
 * callback itself.
 */
package androidx.activity

/**
 * Back-press callback that forwards to [a].
 */
class n_2(onBackPressed: (OnBackPressedCallback) -> Unit, enabled: Boolean) : OnBackPressedCallback(enabled) {
    @JvmField
    val a: (OnBackPressedCallback) -> Unit = onBackPressed

    override fun handleOnBackPressed() {
        a.invoke(this)
    }
}
