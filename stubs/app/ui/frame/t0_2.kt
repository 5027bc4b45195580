// Stand-in for Compose's VisualTransformation under its shortened name: the real androidx.compose.ui.text.input.VisualTransformation.
package app.ui.frame

typealias t0_2 = androidx.compose.ui.text.input.VisualTransformation
