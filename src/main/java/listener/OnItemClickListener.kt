package listener

/** Told which item of a list was tapped. */
interface OnItemClickListener {
    fun onItemClick(value: Any?)
}
