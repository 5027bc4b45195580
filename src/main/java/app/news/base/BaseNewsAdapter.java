package app.news.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the news list adapters: keeps the context, its inflater, the items and the helper the
 * subclass binds its posts with (an image loader).
 */
public abstract class BaseNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final Object bindHelper;
    public ArrayList items = new ArrayList();

    public BaseNewsAdapter(Context context, Object bindHelper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bindHelper = bindHelper;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
