package newsviewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnobex.ui.save.news.base.data.base.New;

import java.util.ArrayList;

/**
 * A news list row: binds its views before the subclass constructor runs and maps the adapter's
 * item at a position to its post.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ArrayList dataSet;

    public BaseViewHolder(Context context, ArrayList items, View view) {
        super(view);
        this.context = context;
        this.dataSet = items;
        ButterKnife.bind(this, view);
    }

    public abstract New getItem(Object item);
}
