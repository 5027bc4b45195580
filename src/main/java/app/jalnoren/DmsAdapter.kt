/*
 * Shows contacts as rows with a round photo and a name, inflated from view_item_dms. The photo is
 * loaded with Glide using a placeholder, and a tap on a row reports that row's contact to the
 * optional click listener.
 */
package app.jalnoren

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import r60.ViewModelProvider
import com.galnobex.R
import contacts2.PhoneContact
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Lists contacts using the view_item_dms layout.
 */
class DmsAdapter(private val context: Context?, private val clickListener: ViewModelProvider?) :
    RecyclerView.Adapter<DmsAdapter.DmsViewHolder>() {

    /**
     * Null gives zero rows; rows are shown in list order.
     */
    var items: ArrayList<PhoneContact>? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: DmsViewHolder, position: Int) {
        val data = items?.get(position)
        if (data != null) {
            holder.itemView.findViewById<CircleImageView>(R.id.ivDMSPhoto).also {
                // Throws if the adapter was built with a null context; a contact without a photo
                // keeps the placeholder.
                com.bumptech.glide.Glide.with(context!!).load(data.photoUri)
                    .placeholder(R.drawable.ic_placeholder_icon).dontAnimate().into(it)
            }
            holder.itemView.findViewById<TextView>(R.id.tvTitle).also {
                it.text = data.displayName
            }
            // The listener is replaced on each bind and reports the bound contact.
            holder.itemView.setOnClickListener {
                clickListener?.onContactClicked(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DmsViewHolder {
        val view = inflater.inflate(R.layout.view_item_dms, parent, false)
        return DmsViewHolder(view)
    }

    class DmsViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

}
