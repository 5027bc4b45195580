/*
 * Generic tap handler for a profile row: it finds the row tagged with the item's label. If the
 * binding root's tag_profile_item tag holds a ProfileItem, it passes that tagged object, not the
 * constructor's item, to onContactUsTap.
 */
package app.profile.injection

import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.m2_2
import app.databinding.ItemInfoBinding
import com.galnobex.R

class ProfileItemClickAction(
    private val container: LinearLayout,
    private val item: ProfileItem,
    private val onContactUsTap: (ProfileItem) -> Unit
) : () -> Unit {

    override fun invoke() {
        val view = m2_2.k(container.findViewWithTag<View>(item.getLabel())) as ItemInfoBinding?
        if (view != null) {
            val item = view.root.getTag(R.id.tag_profile_item)
            if (item is ProfileItem) {
                onContactUsTap.invoke(item)
            }
        }
    }
}
