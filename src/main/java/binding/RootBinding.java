package binding;

import androidx.viewbinding.ViewBinding;

/** A view binding: hands out the root view of its layout. */
public interface RootBinding extends ViewBinding {
}
