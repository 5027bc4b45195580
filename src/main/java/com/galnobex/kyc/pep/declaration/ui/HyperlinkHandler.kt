package com.galnobex.kyc.pep.declaration.ui

import androidx.compose.ui.text.AnnotatedString

class HyperlinkHandler(private val onLinkClick: (String) -> Unit) :
    (AnnotatedString, Int) -> Unit {
    // Forwards the URI annotation found at the clicked offset, if there is one
    override fun invoke(string: AnnotatedString, offset: Int) {
        // An offset range of one point finds annotations covering the tap. Only the first one
        // found is forwarded.
        val urlAnnotation =
            string.getStringAnnotations(
                "URI_ANNOTATION",
                offset,
                offset
            ).firstOrNull()
        urlAnnotation?.let {
            onLinkClick.invoke(it.item)
        }
    }
}
