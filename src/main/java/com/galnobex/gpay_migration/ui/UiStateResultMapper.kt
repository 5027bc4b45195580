package com.galnobex.gpay_migration.ui

import app.either2.a_2

internal object UiStateResultMapper : (EvmeNixUiState) -> a_2<EvmeNixUiState, EvmeNixUiState> {
  // Right when the state is Data; any other state is returned unchanged as Left.
  override fun invoke(evmeNixUIState :EvmeNixUiState): a_2<EvmeNixUiState, EvmeNixUiState> {
    // Both sides are typed as the base state, so the Right value exposes no Data fields without a
    // cast.
    return if(evmeNixUIState is EvmeNixUiState.Data){
      a_2.b_2(evmeNixUIState)
    }else{
      a_2.a_3(evmeNixUIState)
    }
  }
}
