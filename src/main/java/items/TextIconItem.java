package items;

import androidx.lifecycle.LiveData;

/** A row of an icon and a text, each as LiveData (TextIconBinding shows both). */
public final class TextIconItem {

    public final LiveData<Integer> iconRes;
    public final LiveData<String> text;

    public TextIconItem(LiveData<Integer> iconRes, LiveData<String> text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
