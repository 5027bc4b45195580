/*
 * Shows a mixed list made of a referral share header, section titles and contact rows.
 * getItemViewType turns each Item into a numeric code, and onCreateViewHolder builds the matching
 * holder from that code. onBindViewHolder then picks how to fill each row by the holder's class
 * rather than by the code. The selected ids, the referral link and the items list are all set from
 * outside and read at bind time.
 */
package app.jalnoren

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import r60.ViewModelProvider
import app.databinding.LinearLayoutBinding
import app.databinding.ReferralHeaderBinding
import com.bumptech.glide.RequestManager as j
import com.galnobex.R
import com.galnobex.ui.payment.p2p_transaction.send_funds.friends.view.ContactViewHolder
import contacts2.PhoneContact
import util.ViewFinder

class ContactsWithHeaderAdapter(context: Context, val fragment: Fragment, private val requestManager: j, private val clickListener: ViewModelProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An item with neither field set stands for the referral header; a header string alone is a
     * section title; a contact is a contact row.
     */
    class Item {
        var contact: PhoneContact? = null
        var header: String? = null

        constructor(header: String?) {
            this.header = header
        }

        constructor(contact: PhoneContact) {
            this.contact = contact
        }

        constructor()

        /**
         * Equality compares both fields, so two items built from equal headers or equal contacts
         * count as the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            other as Item

            if (header != other.header) return false
            if (contact != other.contact) return false

            return true
        }

        override fun hashCode(): Int {
            var result = header?.hashCode() ?: 0
            result = 31 * result + (contact?.hashCode() ?: 0)
            return result
        }
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val selectedIds = ArrayList<String>()
    var referralLink: String? = null

    init {
        // Stable ids make RecyclerView rely on getItemId, which must stay the same for the same
        // item between updates.
        setHasStableIds(true)
    }

    var items: List<Item> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the item's content, so an equal item keeps the same id after items is
        // replaced.
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.header != null || item.contact != null) {
            if (item.contact != null) {
                // Codes: 1 referral header, 2 contact with a lastContacted value, 3 contact
                // without one, 4 section title. For example, an item with both fields null gives
                // 1.
                if (item.contact!!.lastContacted != null) 2 else 3
            } else {
                4
            }
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            val contact = items[position].contact
            if (contact != null) {
                holder.selected = selectedIds.contains(contact.id)
                holder.bind(contact)
            }
        } else if (holder is SectionHeaderViewHolder) {
            val header = items[position].header
            // set header
            holder.binding.textView.text = header
        } else if (holder is ReferralHeaderViewHolder) {
            // A null link becomes an empty string, so the header then shows nothing and shares an
            // empty text.
            var referralCode = "";
            if (referralLink != null)
                referralCode = referralLink!!
            val fragment = fragment
            val binding = holder.binding
            binding.jalnoRen.text =
                holder.itemView.context.getString(R.string.send_to_friends)
            val shonyReferralLink = referralCode
                .replace("http://", "")
                .replace("https://", "")

            binding.referralCode.text = shonyReferralLink
            // Opens the system chooser for a plain-text share, started from the owning fragment.
            binding.rootLayout.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, referralCode)
                fragment.startActivity(
                    Intent.createChooser(shareIntent, holder.itemView.context.getString(R.string.send_to_friends))
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.view_contacts_referral_header, parent, false)
                // Looks up the header views one by one and reports the first one missing.
                var missingId = R.id.text_view_referral_code
                // missingId is updated before each lookup, so the exception names the first view
                // not found. The see-more view must exist but is not kept.
                val referralCode = ViewFinder.findChildView(R.id.text_view_referral_code, view) as TextView?
                if (referralCode != null) {
                    missingId = R.id.text_view_see_more
                    if (ViewFinder.findChildView(R.id.text_view_see_more, view) as TextView? != null) {
                        missingId = R.id.tvJalnoRenPrimary
                        val jalnoRen = ViewFinder.findChildView(R.id.tvJalnoRenPrimary, view) as TextView?
                        if (jalnoRen != null) {
                            return ReferralHeaderViewHolder(ReferralHeaderBinding(view as LinearLayout, referralCode, jalnoRen))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Both contact codes use the same layout and holder.
            2, 3 -> {
                val view = inflater.inflate(R.layout.adapter_contacts_contact_view_holder, parent, false)
                ContactViewHolder(view, requestManager, clickListener)
            }
            else -> {
                // Handles code 4 and any other code that is not 1, 2 or 3.
                val view = inflater.inflate(R.layout.view_contacts_section_header, parent, false)
                val sectionHeader = ViewFinder.findChildView(R.id.tvSectionHeader, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSectionHeader)
                    )
                SectionHeaderViewHolder(LinearLayoutBinding(view as LinearLayout, sectionHeader))
            }
        }
    }
}
