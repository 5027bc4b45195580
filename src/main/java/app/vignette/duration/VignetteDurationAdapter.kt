/*
 * Shows the list of vignette durations as rows, each with its own view holder and view model.
 * DurationListObserver fills the durations list and redraws all rows. On bind, a row's view model
 * gets its duration and its name, description and price text. Clicks come back through the view
 * model's selection value to onDurationClicked.
 */
package app.vignette.duration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding
import app.resources.ResourceProvider
import com.galnobex.vignettes.buy.duration.data.network.contract.VignetteDuration
import money2.formatDefault

internal class VignetteDurationAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val resourceManager: ResourceProvider,
    private val onDurationClicked: (VignetteDuration) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter only stores the list; redrawing is left to the caller, as DurationListObserver
     * does.
     */
    var durations: List<VignetteDuration> = emptyList()
        set(value) {
            field = value
        }

    /**
     * Built once per adapter; observe it on the durations LiveData to keep the rows in sync.
     */
    val observer = DurationListObserver(this)

    init {
        // Set in init because RecyclerView refuses to change stable ids once observers are
        // registered.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return durations.size
    }

    /**
     * Ids come from the item's hash code, so two items with equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long = durations[position].hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder makes only this holder type.
        val viewHolder = holder as VignetteDurationViewHolder
        val duration = durations[position]
        val viewModel = viewHolder.viewModel
        // Stored first, so the row's view model knows which duration it shows.
        viewModel.selectedDuration = duration
        // The name and description are resource codes looked up through the provider; the price is
        // formatted from the amount.
        viewModel.name.setValue(viewModel.resources.getString(duration.nameCode))
        viewModel.description.setValue(viewModel.resources.getString(duration.descriptionCode))
        viewModel.price.setValue(duration.price.formatDefault())
        // Pushes the new values into the views now, so a reused row does not show the previous
        // item's text for a frame.
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated without attaching, as RecyclerView adds the row itself.
        val inflater = LayoutInflater.from(parent.context)
        return VignetteDurationViewHolder(
            ThreeTextBinding.inflate(inflater, parent, false),
            resourceManager,
            lifecycleOwner,
            onDurationClicked
        )
    }

}
