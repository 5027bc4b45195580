/*
 * A RecyclerView adapter that shows items as IconTextBinding2 rows. Each new holder gets its own
 * item view model, plus the lifecycle owner and the click callback. Binding copies the item into
 * that view model (the type code and category as resolved strings, and the icon path as given),
 * then flushes data binding at once.
 */
package vignettes.selecttype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding2
import app.resources.ResourceProvider
import com.galnobex.vignettes.domain.model.VehicleDetailedType

class VehicleTypeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val resourceManager: ResourceProvider,
    private val onTypeClicked: (VehicleDetailedType) -> Unit
) : RecyclerView.Adapter<VehicleTypeViewHolder>() {

    /**
     * Assigning a new list here sends no change notification by itself.
     */
    var items: List<VehicleDetailedType> = emptyList()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stable ids come from hashCode, so equal items produce the same id.
     */
    override fun getItemId(position: Int): Long {
        return  items[position].hashCode().toLong()
    }


    override fun onBindViewHolder(holder: VehicleTypeViewHolder, position: Int) {
        val item: VehicleDetailedType? = items[position]
        val viewModel = holder.viewModel
        if (item != null) {
            with(viewModel) {
                currentType = item
                typeCodeData.setValue(item.typeCode.getStringForKey())
                categoryData.setValue(item.category.getStringForKey())
                iconPathData.setValue(item.iconPath)
            }
        }
        // Applies the freshly set values immediately, so a recycled row does not briefly show the
        // previous item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = IconTextBinding2.inflate(inflater, parent, false)
        return VehicleTypeViewHolder(binding, resourceManager, lifecycleOwner, onTypeClicked)
    }
}
