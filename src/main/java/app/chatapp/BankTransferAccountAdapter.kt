/*
 * Drives a RecyclerView of bank transfer accounts in which position 0 is shown as an add-account
 * row and every other position as an account row built from items. Account rows send body taps to
 * ClickDispatcher, and icon taps to AccountRowClickListener, which opens the delete menu. items is
 * a plain var with no custom setter, so assigning it does not refresh the list by itself.
 */
package app.chatapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBankTransferPlansBinding
import app.ui.click.IndexedClickListener
import android.melon.com.database.core.CoreUtils
import com.galnobex.R
import com.galnobex.core.view.ItemsAdapter
import com.galnobex.mpsdk.api.io.BankAccountDetails
import loyaltycard.preview.ClickDispatcher

class BankTransferAccountAdapter(
    context: Context,
    listener: ItemsAdapter.ItemListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: ItemsAdapter.ItemListener = listener

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Position 0 is never read as an account. Every later element must be a BankAccountDetails, or
     * the cast in onBindViewHolder throws ClassCastException.
     */
    var items: List<Any> = ArrayList()
    /**
     * This is a format string that onBindViewHolder fills with the IBAN first and the currency
     * second.
     */
    private val sentToRecipientLabel = context.getString(R.string.sentToRecipientIban)

    private val viewTypeAddAccount = 1
    private val viewTypeAccount = 2

    // The first row is always the "add account" entry.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) viewTypeAddAccount else viewTypeAccount
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddAccountViewHolder -> {
                holder.itemView.setOnClickListener(IndexedClickListener(this, 10))
            }

            is AccountViewHolder -> {
                val account = items[position] as BankAccountDetails
                val binding = holder.binding
                // Taps on the whole row go to ClickDispatcher with the bound account, and the icon
                // button gets its own listener below.
                binding.root.setOnClickListener(ClickDispatcher(this, account, 3))

                // takeIf only acts as a gate on the alias. With alias "Home" and name "Main" the
                // text is "Home - Main", and with a null or empty alias it is just "Main".
                binding.tvValue.text = takeIf { !account.alias.isNullOrEmpty() }?.let {
                    CoreUtils.concatThree(account.alias, " - ", account.name)
                } ?: account.name

                val label = binding.tvLabel
                label.maxLines = 1

                val labelValue = String.format(
                    sentToRecipientLabel,
                    account.iban,
                    account.currency.toString()
                )

                label.text = labelValue

                // A new listener is created on each bind, so a recycled holder's button always
                // carries the account it is currently showing.
                binding.btnIcon.setOnClickListener(AccountRowClickListener(holder, this, account))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeAddAccount -> {
                val view = inflater.inflate(R.layout.item_add_bank_transfer_account, parent, false)
                AddAccountViewHolder(view)
            }

            else -> {
                val binding: ItemBankTransferPlansBinding =
                    ItemBankTransferPlansBinding.inflate(inflater, parent, false)
                AccountViewHolder(binding)
            }
        }
    }

    class AccountViewHolder(val binding: ItemBankTransferPlansBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }
    }

    class AddAccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            const val viewType: Int = 0
        }
    }
}
