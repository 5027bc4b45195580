/*
 * Abstract data binding that stores eighteen ContentLoadingContainer views and declares a visible
 * flag whose setter a subclass implements. It tracks no observable fields, so the constructor only
 * keeps the views it is handed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public abstract class LayoutLoadingBinding extends ViewDataBinding {

    /**
     * Fields are declared in text order of their numbers (1, 10 to 18, then 2 to 9), while the
     * constructor assigns them by number; read the constructor, not the declaration order, to see
     * which argument fills which field.
     */
    public final ContentLoadingContainer loadingContainer1;

    public final ContentLoadingContainer loadingContainer10;

    public final ContentLoadingContainer loadingContainer11;

    public final ContentLoadingContainer loadingContainer12;

    public final ContentLoadingContainer loadingContainer13;

    public final ContentLoadingContainer loadingContainer14;

    public final ContentLoadingContainer loadingContainer15;

    public final ContentLoadingContainer loadingContainer16;

    public final ContentLoadingContainer loadingContainer17;

    public final ContentLoadingContainer loadingContainer18;

    public final ContentLoadingContainer loadingContainer2;

    public final ContentLoadingContainer loadingContainer3;

    public final ContentLoadingContainer loadingContainer4;

    public final ContentLoadingContainer loadingContainer5;

    public final ContentLoadingContainer loadingContainer6;

    public final ContentLoadingContainer loadingContainer7;

    public final ContentLoadingContainer loadingContainer8;

    public final ContentLoadingContainer loadingContainer9;

    /**
     * Plain public field; setVisible is abstract, so whether setting it updates the containers
     * depends on the implementing class.
     */
    public boolean visible;

    /**
     * The n-th argument fills loadingContainerN; for example the tenth, contentLoadingContainer10,
     * fills loadingContainer10. Callers must pass the containers in that order, because nothing
     * checks it.
     */
    public LayoutLoadingBinding(Object obj, View view, ContentLoadingContainer contentLoadingContainer, ContentLoadingContainer contentLoadingContainer2, ContentLoadingContainer contentLoadingContainer3, ContentLoadingContainer contentLoadingContainer4, ContentLoadingContainer contentLoadingContainer5, ContentLoadingContainer contentLoadingContainer6, ContentLoadingContainer contentLoadingContainer7, ContentLoadingContainer contentLoadingContainer8, ContentLoadingContainer contentLoadingContainer9, ContentLoadingContainer contentLoadingContainer10, ContentLoadingContainer contentLoadingContainer11, ContentLoadingContainer contentLoadingContainer12, ContentLoadingContainer contentLoadingContainer13, ContentLoadingContainer contentLoadingContainer14, ContentLoadingContainer contentLoadingContainer15, ContentLoadingContainer contentLoadingContainer16, ContentLoadingContainer contentLoadingContainer17, ContentLoadingContainer contentLoadingContainer18) {
        // Zero local fields: the binding registers nothing observable, and visible is a plain
        // boolean rather than an observed value.
        super(obj, view, 0);
        this.loadingContainer1 = contentLoadingContainer;
        this.loadingContainer2 = contentLoadingContainer2;
        this.loadingContainer3 = contentLoadingContainer3;
        this.loadingContainer4 = contentLoadingContainer4;
        this.loadingContainer5 = contentLoadingContainer5;
        this.loadingContainer6 = contentLoadingContainer6;
        this.loadingContainer7 = contentLoadingContainer7;
        this.loadingContainer8 = contentLoadingContainer8;
        this.loadingContainer9 = contentLoadingContainer9;
        this.loadingContainer10 = contentLoadingContainer10;
        this.loadingContainer11 = contentLoadingContainer11;
        this.loadingContainer12 = contentLoadingContainer12;
        this.loadingContainer13 = contentLoadingContainer13;
        this.loadingContainer14 = contentLoadingContainer14;
        this.loadingContainer15 = contentLoadingContainer15;
        this.loadingContainer16 = contentLoadingContainer16;
        this.loadingContainer17 = contentLoadingContainer17;
        this.loadingContainer18 = contentLoadingContainer18;
    }

    /**
     * The only bindable input this class declares; implementations decide how z is stored and
     * applied.
     */
    public abstract void setVisible(boolean z);
}
