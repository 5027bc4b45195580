package core.instance

/** A log source: its tag prefixes every message it writes. */
internal class DetailsUiState(val tag: String)
