/*
 * Binds expense categories into RecyclerView rows, each with a localized title, an amount followed
 * by the adapter's currency, and a percent. Rows are ordered by value, largest first. Each bind
 * looks up the row's views, then matches the category key against a fixed set of strings to pick
 * the icon and the percent colour. mapCategoryKeyToString matches the same keys to pick the title.
 * Clicking a row hands its category to the supplied callback.
 */
package com.galnobex.ui.expenses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.settings2.hide
import app.settings2.setDelayedClickListener
import com.galnobex.R

class ExpenseCategoriesAdapter(
  private val context: Context,
  private val currency: String,
  private val onCategoryClick: (category: Category) -> Unit,
  records: ArrayList<Category>
) :
  RecyclerView.Adapter<ExpenseCategoriesAdapter.ViewHolder>() {

  /**
   * The sort is copied into a new list, so the caller's list keeps its order. Null values sort
   * last: 5, null and 20 become 20, 5, null. Assigning this property later neither re-sorts the
   * list nor notifies the adapter.
   */
  var records: ArrayList<Category> = ArrayList(records.sortedByDescending { it.value })

  override fun getItemCount(): Int = records.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) =
    holder.bind(this.records[position], currency)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_expense_record, parent, false))

  inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    // Read once, from the freshly inflated layout before any bind recolours it, so the fallback
    // branch can restore the original colours on a recycled row.
    private val defaultPercentColors = view.findViewById<TextView>(R.id.percent).textColors

    // Views are looked up again on every bind, and every view is set each time, so nothing from a
    // previously bound category survives on a reused row.
    fun bind(category: Category, currency: String) {
      val icon = view.findViewById<ImageView>(R.id.icon)
      view.findViewById<TextView>(R.id.title).text = mapCategoryKeyToString(category)
      view.findViewById<View>(R.id.subtitle).hide()
      val amount = view.findViewById<TextView>(R.id.amount)
      // A null value leaves the amount blank. toPlainString avoids exponent form, so 1E+3 prints
      // as 1000 followed by the currency.
      amount.text = category.value?.let { "${it.toPlainString()} ${currency}" } ?: ""
      val percent = view.findViewById<TextView>(R.id.percent)
      // The percent is shown exactly as stored; nothing here computes it.
      percent.text = "${category.percent}%"
      // The lambda captures the category from this bind.
      view.setDelayedClickListener(500) { onCategoryClick(category) }
      // Keys outside this list show no icon and the default percent colour.
      when (category.key) {
        "money-sent" -> icon.apply {
          setImageResource(R.drawable.money_sent)
          // Inside apply, a bare context would mean the ImageView's context, so the qualifier
          // selects the adapter's. setPercentTextColor still resolves to the adapter's method.
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.money_sent))
        }
        "dining-out" -> icon.apply {
          setImageResource(R.drawable.dining_out)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.dining_out))
        }
        "transportation" -> icon.apply {
          setImageResource(R.drawable.transportation)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.transportation))
        }
        "personal-care" -> icon.apply {
          setImageResource(R.drawable.personal_care)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.personal_care))
        }
        "groceries" -> icon.apply {
          setImageResource(R.drawable.groceries)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.groceries))
        }
        "utilities" -> icon.apply {
          setImageResource(R.drawable.utilities)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.utilities))
        }
        "housing" -> icon.apply {
          setImageResource(R.drawable.home)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.housing))
        }
        "clothing" -> icon.apply {
          setImageResource(R.drawable.clothing)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.clothing))
        }
        "medical" -> icon.apply {
          setImageResource(R.drawable.medical)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.medical))
        }
        "entertainment" -> icon.apply {
          setImageResource(R.drawable.entertainment)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.entertainment))
        }
        "debt" -> icon.apply {
          setImageResource(R.drawable.legal)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.debt))
        }
        "education" -> icon.apply {
          setImageResource(R.drawable.education)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.education))
        }
        "sports" -> icon.apply {
          setImageResource(R.drawable.sport)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.sports))
        }
        "kids" -> icon.apply {
          setImageResource(R.drawable.kids)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.kids))
        }
        "pets" -> icon.apply {
          setImageResource(R.drawable.pets)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.pets))
        }
        "insurance" -> icon.apply {
          setImageResource(R.drawable.insurance)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.insurance))
        }
        "other" -> icon.apply {
          setImageResource(R.drawable.other)
          setPercentTextColor(percent, ContextCompat.getColor(this@ExpenseCategoriesAdapter.context, R.color.other))
        }
        else -> {
          // Clearing both values matters for recycled rows, which would otherwise keep the icon
          // and colour of the category they showed before.
          icon.setImageDrawable(null)
          percent.setTextColor(defaultPercentColors)
        }
      }
    }

  }

  /**
   * Uses the same keys as bind. A null or unknown key yields an empty title, and "other" takes its
   * text from a different string resource than the rest.
   */
  private fun mapCategoryKeyToString(category: Category): CharSequence = when (category.key) {
    "money-sent" -> context.getString(R.string.stats_money_sent)
    "dining-out" -> context.getString(R.string.stats_dining_оut)
    "transportation" -> context.getString(R.string.stats_transportation)
    "personal-care" -> context.getString(R.string.stats_personal_care)
    "groceries" -> context.getString(R.string.stats_groceries)
    "utilities" -> context.getString(R.string.stats_utilities)
    "housing" -> context.getString(R.string.stats_housing)
    "clothing" -> context.getString(R.string.stats_clothing)
    "medical" -> context.getString(R.string.stats_medical)
    "entertainment" -> context.getString(R.string.stats_entertainment)
    "debt" -> context.getString(R.string.stats_debt)
    "education" -> context.getString(R.string.stats_education)
    "sports" -> context.getString(R.string.stats_sports)
    "kids" -> context.getString(R.string.stats_kids)
    "pets" -> context.getString(R.string.stats_pets)
    "insurance" -> context.getString(R.string.stats_insurance)
    "other" -> context.getString(R.string.other)
    else -> ""
  }

  /**
   * Receives a colour value that the caller has already resolved through ContextCompat.
   */
  private fun setPercentTextColor(view: TextView, @ColorInt color: Int) {
    if ("vivacom".equals("econt", ignoreCase = true)) {
      view.setTextColor(context.resources.getColor(R.color.accent))
    } else {
      view.setTextColor(color)
    }
  }

}
