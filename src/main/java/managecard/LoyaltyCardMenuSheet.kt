/*
 * Inflates the menu layout and wires its two rows to click dispatchers, each built with this sheet
 * and its own id.
 */
package managecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment2.ClickRouter
import app.ui.click.ScreenClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnobex.R

/** The preview card's menu: edit ([onEditClick]) or delete ([onDeleteClick]); either choice closes the sheet. */
class LoyaltyCardMenuSheet : BottomSheetDialogFragment() {
    /**
     * Both callbacks start null and are assigned from outside the sheet.
     */
    var onEditClick: (() -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_loyalty_card_menu_sheet, container, false)
        view.findViewById<View>(R.id.tvEditCard).setOnClickListener(ScreenClickDispatcher(this, 5))
        // Delete goes through a different dispatcher class from edit, with id 1 instead of 5.
        view.findViewById<View>(R.id.tvDeleteCard).setOnClickListener(ClickRouter(this, 1))
        return view
    }
}
