package app.bottomsheet

/**
 * Sealed interface for different states of data.
 *
 * [DataState.Open] contains the data that is displayed inside the bottom sheet,
 * and [DataState.Closed] is the state when that bottom sheet is closed; it still carries [data].
 */
sealed interface DataState<out DataT : ModalBottomSheetState.SheetData> {
    /**
     * Both states carry data, so closing keeps the content. The out variance lets a DataState of a
     * subtype be used as a DataState of Data.
     */
    val data: DataT
    data class Closed<out DataT : ModalBottomSheetState.SheetData>(override val data: DataT) : DataState<DataT>
    data class Open<out DataT : ModalBottomSheetState.SheetData>(override val data: DataT) : DataState<DataT>
}
