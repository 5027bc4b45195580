package designsystem

import app.bottomsheet.ModalBottomSheetState
import app.bottomsheet.SheetScaffoldData

/** The design system's scaffold state is the sheet scaffold's data (scaffold state plus modal sheet). */
typealias AppScaffoldState<T> = SheetScaffoldData<T>

/** The modal sheet of a scaffold that has one. */
val <T : ModalBottomSheetState.SheetData> SheetScaffoldData<T>.bottomSheetState: ModalBottomSheetState<T>
    get() = sheetState!!

/** Hides the sheet, keeping its data. */
suspend fun ModalBottomSheetState<*>.hide() = close()
