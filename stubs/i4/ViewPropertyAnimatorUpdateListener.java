// Stand-in for androidx.core's ViewPropertyAnimatorUpdateListener under its shortened package: the real interface.
package i4;

public interface ViewPropertyAnimatorUpdateListener extends androidx.core.view.ViewPropertyAnimatorUpdateListener {
}
