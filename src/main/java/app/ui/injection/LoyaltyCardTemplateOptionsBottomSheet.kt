package app.ui.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TripleTextBinding2
import app.fragment2.ClickRouter
import app.ui.click.ViewClickListener
import com.galnobex.R

/**
 * Offers, for one template, linking an existing card ([onEditClick]) or issuing a new one
 * ([onDeleteClicked]); either choice closes the sheet.
 */
class LoyaltyCardTemplateOptionsBottomSheet(
    val title: String,
    val onEditClick: () -> Unit,
    val onDeleteClicked: () -> Unit,
) : HiltBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // first: issue new card, second: link existing card, third: template title
        val binding = DataBindingUtil.inflate<TripleTextBinding2>(
            inflater, R.layout.layout_loyalty_card_template_options_bottom_sheet, container, false
        )
        binding.thirdText.text = title
        binding.secondText.setOnClickListener(ClickRouter(this, 2))
        binding.firstText.setOnClickListener(ViewClickListener(this, 6))
        return binding.root
    }
}
