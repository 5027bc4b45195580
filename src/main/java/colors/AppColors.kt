package colors

typealias AppColors = app.theme.AppColors
