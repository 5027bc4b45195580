package app.jalnoren

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.DispatchingListener
import com.galnobex.R
import contacts2.PhoneContact
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Lists contacts using the view_item_dms layout.
 */
class DmsAdapter(private val context: Context?, private val clickListener: DispatchingListener?) :
    RecyclerView.Adapter<DmsAdapter.DmsViewHolder>() {

    /**
     * A null list counts as zero rows. Assigning does not notify the adapter.
     */
    var items: ArrayList<PhoneContact>? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: DmsViewHolder, position: Int) {
        val data = items?.get(position)
        if (data != null) {
            // Views are looked up by id on every bind rather than cached in the holder.
            holder.itemView.findViewById<CircleImageView>(R.id.ivDMSPhoto).also {
                com.bumptech.glide.b.e(context).k(data.photoUri)
                    .i(R.drawable.ic_placeholder_icon).e().A(it)
            }
            holder.itemView.findViewById<TextView>(R.id.tvTitle).also {
                it.text = data.displayName
            }
            // The listener is replaced on each bind and always reports action 1 with the bound
            // contact.
            holder.itemView.setOnClickListener {
                clickListener?.onClick(1, data)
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
            /**
             * Matches the default view type 0, since getItemViewType is not overridden.
             */
            const val VIEW_TYPE = 0
        }
    }

}
