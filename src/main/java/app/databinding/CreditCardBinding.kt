package app.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

/** The views of a saved card's row (item_credit_card). */
class CreditCardBinding(
    val root: View,
    val moreButton: ImageButton,
    val logo: ImageView,
    val alias: TextView,
    val cardNumber: TextView,
)
