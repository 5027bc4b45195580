/*
 * Abstract binding base for a view with a title text, a message text and two
 * ContentLoadingContainer views, all passed in ready-made through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public abstract class ContentLoadingBinding4 extends ViewDataBinding
  {
    /**
     * Set once to 0 in the static initializer below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView title;

    @NonNull
    public final ContentLoadingContainer contentContainer;
    
    @NonNull
    public final TextView message;
    
    @NonNull
    public final ContentLoadingContainer loadingContainer;

    static {
        DEFAULT_VALUE = 0;
    }
    
    public ContentLoadingBinding4(final Object _bindingComponent, final View _root, final TextView title,
      final ContentLoadingContainer contentContainer, final TextView message,
      final ContentLoadingContainer loadingContainer)
      {
        // Zero local observable slots are reserved, so this base has no observables to track.
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.contentContainer = contentContainer;
        this.message = message;
        this.loadingContainer = loadingContainer;
    }
}
