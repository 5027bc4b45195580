package designsystem

import app.bottomsheet.SheetScaffoldData

/** The design system's scaffold state is the sheet scaffold's data (scaffold state plus modal sheet). */
typealias AppScaffoldState<T> = SheetScaffoldData<T>
