/*
 * Shows phone contacts in a RecyclerView and keeps a list of selected contact ids. A click toggles
 * the contact's id in selectedIds and forces a full rebind. Each bind then sends the currently
 * selected contacts to onContactsChanged, so listeners see changes only after rows are rebound.
 */
package app.jalnoren

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import r60.ViewModelProvider
import com.bumptech.glide.RequestManager as j
import com.galnobex.R
import com.galnobex.ui.payment.p2p_transaction.send_funds.friends.view.ContactViewHolder
import contacts2.PhoneContact

class ContactsAdapter(context: Context, private val requestManager: j) : RecyclerView.Adapter<ContactViewHolder>() {

    /**
     * Null and empty both give zero rows.
     */
    var contacts: List<PhoneContact>? = null
    var onContactsChanged: ((List<PhoneContact>) -> Unit)? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // Toggles the clicked contact's selection and rebinds the list.
    private val clickListener = ViewModelProvider { contact ->
        if (!selectedIds.remove(contact.id)) selectedIds.add(contact.id)
        notifyDataSetChanged()
    }
    /**
     * Holds ids in the order they were selected; an id is never added twice because a click first
     * tries to remove it.
     */
    val selectedIds = ArrayList<String>()

    val selectedContacts: ArrayList<PhoneContact>
            get() {
                val selected = ArrayList<PhoneContact>()
                for (id in selectedIds)
                    // Keeps selection order and skips ids with no matching contact in the current
                    // list.
                    selected.add(contacts?.firstOrNull { it -> it.id == id } ?: continue)
                return selected
            }

    override fun getItemCount(): Int {
        return contacts?.size ?: 0
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val data = contacts?.get(position)
        // A null contact id matches nothing, so the row shows as unselected.
        holder.selected = selectedIds.contains(data?.id)
        if (data != null) holder.bind(data)
        // Fires on every row bind, so one rebind reports the same selection once per bound row.
        onContactsChanged?.invoke(selectedContacts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = inflater.inflate(R.layout.adapter_contacts_contact_view_holder, parent, false)
        return ContactViewHolder(view, requestManager, clickListener)
    }

}
