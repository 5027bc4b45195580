// Stand-in for Compose Material's ModalBottomSheetValue under its shortened name: the real androidx.compose.material.ModalBottomSheetValue.
package f1

typealias q3_2 = androidx.compose.material.ModalBottomSheetValue
