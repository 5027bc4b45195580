package androidx.activity

import android.view.View

/**
 * Reads a view's back-pressed dispatcher owner tag, giving null when unset or another type; a is a
 * shared instance.
 */
class q_2 : (View) -> OnBackPressedDispatcherOwner? {

    override operator fun invoke(view: View): OnBackPressedDispatcherOwner? =
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner

    companion object {
        @JvmField
        val a = q_2()
    }
}
