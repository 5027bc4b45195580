package binding

/** An activity's content binding: AndroidX's ViewBinding. */
typealias ContentBinding = androidx.viewbinding.ViewBinding
