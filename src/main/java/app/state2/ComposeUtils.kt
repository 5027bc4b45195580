package app.state2

import l1.*
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest

object ComposeUtils {
    val emptySize = l3.a_2.a_3.c(0, 0)
    
    const val defaultFlags: Int = 0
    
    // Returns the value itself when it already is a request, otherwise builds one around it.
    fun toHostState(value: Any?, composer: l1.h_2): ImageRequest {
        val result = when (value) {
            is ImageRequest -> {
                value
            }
            else -> {
                // The context is read only when a new request has to be built; an existing request
                // passes through unchanged.
                val context = composer.z(LocalContext)
                ImageRequest.Builder(context).data(value).build()
            }
        }
        
        return result
    }
}
