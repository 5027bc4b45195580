// Stand-in for Compose Material's ModalBottomSheetState under its shortened name: the real androidx.compose.material.ModalBottomSheetState.
package f1

typealias p3_2 = androidx.compose.material.ModalBottomSheetState
