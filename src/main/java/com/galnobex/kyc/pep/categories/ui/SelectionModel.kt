package com.galnobex.kyc.pep.categories.ui

/** A category row of the selection list: the list's CategoryItem (title, code, checked). */
typealias SelectionModel = app.mitavio.screens.CategoryItem
