package com.galnobex.kyc.pep.categories.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import app.livedata.setUnitValue

/** The PEP category list: the view model's title and categories; the close icon raises its close event. */
@Composable
fun MitaVioListScreen(viewModel: MitaVioListViewModel) {
    val title by viewModel.title.observeAsState("")
    val categories by viewModel.categories.observeAsState(emptyList())
    MitaVioListContent(title, categories) { viewModel.closeEvent.setUnitValue() }
}

/** The list with its title; the close icon runs onClose. */
@Composable
fun MitaVioListContent(title: String, categories: List<String>, onClose: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(title = title, navIcon = SheetNavIcon.CLOSE, onNavClick = onClose)
        LazyColumn {
            items(categories) { Text(it, Modifier.padding(16.dp)) }
        }
    }
}
