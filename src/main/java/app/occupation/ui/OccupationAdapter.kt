/*
 * Feeds a RecyclerView with one header row followed by one row per occupation, and ties each row
 * to a SelectionTracker through stable ids. The list and both id maps are filled from outside.
 * getItemId looks each occupation up in idsByOccupation. onBindViewHolder asks the tracker whether
 * that id is selected and pushes the text and selection state into the row's bound
 * OccupationResources. A click on a row asks the tracker to select its id.
 */
package app.occupation.ui

import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import app.databinding.SelectionBinding
import app.databinding.TwoTextBinding
import app.resources.ResourceProvider

import com.galnobex.occupation.domain.UserOccupation

import view.extensions.createInflater

class OccupationAdapter(
  private val headerTitle: String,
  private val headerSubtitle: String,
  private val resourceManager: ResourceProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  init {
    // The tracker keys rows by getItemId, and StableIdKeyProvider can only map keys to positions
    // when the adapter reports stable ids.
    setHasStableIds(true)
  }

  var selectionTracker: SelectionTracker<Long>? = null
  var selectionState: OccupationListState? = null
  var occupationsById = mapOf<Long, UserOccupation?>()
  var idsByOccupation = mapOf<UserOccupation, Long?>()
  var occupations = listOf<UserOccupation>()

  /**
   * The extra row is the header at position 0, so an empty list still shows the header.
   */
  override fun getItemCount(): Int = occupations.size + 1
  override fun getItemId(position: Int): Long {
    val isHeader = (getItemViewType(position) == TYPE_HEADER)
    return when {
      !isHeader -> {
        // Items start at position 1, so position 3 reads occupations[2]. An occupation missing
        // from the map gets -1, the same id as the header.
        val occupation = occupations[position - 1]
        idsByOccupation[occupation] ?: RecyclerView.NO_POSITION.toLong()
      }
      else -> {
        RecyclerView.NO_POSITION.toLong()
      }
    }
  }

  override fun getItemViewType(position: Int) = when {
    (position == 0) -> TYPE_HEADER
    else -> TYPE_ITEM
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
    when (holder) {
      is OccupationItemViewHolder -> {
        val occ = occupations[pos - 1]
        // Until a tracker is attached, every row binds as unselected.
        val selected = selectionTracker?.isSelected(getItemId(pos)) ?: false
        holder.binding.viewModel?.let { resources ->
          occ.occupationType?.let { resources.text = resources.getString(it) }
          resources.selected = selected
          // Notify every binding of the row (id 0)
          val delegate = resources.bindingCallbacks
          val callbacks = synchronized(delegate) { delegate.callbacks }
          callbacks?.notifyChange(delegate.sender, 0)
        }
        // Applies the new values now, so a recycled row does not briefly show the previous item's
        // text or state.
        holder.binding.executePendingBindings()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
    return when {
      (pos == TYPE_HEADER) -> {
        val inflater = parent.createInflater()
        val binding = TwoTextBinding.inflate(inflater, parent, false)
        binding.secondText.text = headerTitle
        binding.firstText.text = headerSubtitle
        OccupationHeaderViewHolder(binding)
      }
      else -> {
        val inflater = parent.createInflater()
        val binding = SelectionBinding.inflate(inflater, parent, false)
        OccupationItemViewHolder(binding, this)
      }
    }
  }

  class OccupationItemViewHolder(
    val binding: SelectionBinding,
    val adapter: OccupationAdapter
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      binding.viewModel = OccupationResources(adapter.resourceManager)
      binding.root.setOnClickListener {
        // Ignores clicks that arrive while the holder has no position. The selection predicate
        // still decides whether the select takes effect.
        adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { adapter.selectionTracker?.select(adapter.getItemId(it)) }
      }
    }
  }

  companion object {
    private const val TYPE_HEADER = 1
    private const val TYPE_ITEM = 2
  }
}
