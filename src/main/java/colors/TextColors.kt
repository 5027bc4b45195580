package colors

/** Colours of primary and secondary text, as the app theme gives them. */
val PrimaryTextColor = app.theme.AppColors.textPrimary

val SecondaryTextColor = app.theme.AppColors.textSecondary
