package com.galnobex.gpay_migration.ui

import app.either2.Either

internal object UiStateResultMapper : (EvmeNixUiState) -> Either<EvmeNixUiState, EvmeNixUiState> {
  // Right when the state is Data; any other state is returned unchanged as Left.
  override fun invoke(evmeNixUIState :EvmeNixUiState): Either<EvmeNixUiState, EvmeNixUiState> {
    // Both sides are typed as the base state, so the Right value exposes no Data fields without a
    // cast.
    return if(evmeNixUIState is EvmeNixUiState.Data){
      Either.Right(evmeNixUIState)
    }else{
      Either.Left(evmeNixUIState)
    }
  }
}
