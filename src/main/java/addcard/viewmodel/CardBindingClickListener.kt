/*
 * Routes one click to one of two handlers, chosen by kind, after casting first, second and third
 * to the types that handler needs. Kind 0 flips the add-card view using a toolbar binding, a
 * fragment and a lazy view model. Every other kind calls a private VideoFile method by reflection
 * on the instance held in first.
 */
package addcard.viewmodel

import android.view.View
import android.widget.ImageView
import com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardFragment
import app.databinding.ToolbarSectionBinding
import io.intercom.android.sdk.blocks.VideoFile

// Shared click listener; kind selects which action the captured values belong to.
class CardBindingClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val binding = first as ToolbarSectionBinding
                val fragment = second as AddLoyaltyCardFragment
                @Suppress("UNCHECKED_CAST")
                val viewModelDelegate = third as Lazy<AddLoyaltyCardViewModel>
                // The left section is passed before the header section. ShareAndCardClickListener
                // passes these two views in the opposite order.
                AddLoyaltyCardFragment.flipCard(
                    binding,
                    fragment,
                    viewModelDelegate.value,
                    binding.mLeftSection.root,
                    binding.mHeaderSection.root,
                )
            }
            // The library's thumbnail click lambda, private in VideoFile.
            else -> VideoFile::class.java.getDeclaredMethod("lambda\$addClickListenerOnThumbnailView\$1", ImageView::class.java, String::class.java, View::class.java)
                .apply { isAccessible = true }.invoke(first as VideoFile?, second as ImageView?, third as String?, p0)
        }
    }
}
