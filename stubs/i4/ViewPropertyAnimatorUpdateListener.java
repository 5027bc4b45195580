// Stands for androidx.core.view.ViewPropertyAnimatorUpdateListener (shortened name i4).
package i4;

public interface ViewPropertyAnimatorUpdateListener extends androidx.core.view.ViewPropertyAnimatorUpdateListener {
}
