/*
 * Binding base for a screen with a fragment container, a nested VerificationViewBinding header, a
 * list and a circular progress indicator, driven by a KycStatusViewModel. inflate builds it from
 * fragment_banktransfer_other_plans through DataBindingUtil, and setViewModel is left to a
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.chatapp.KycStatusViewModel;

import com.galnobex.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class LoadingListBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final FragmentContainerView container;
    /**
     * The header is the child binding of an included layout, not a view itself, so its own views
     * are reached through it.
     */
    public final VerificationViewBinding header;
    public final RecyclerView list;

    public final CircularProgressIndicator progress;
    public KycStatusViewModel viewModel;

    public LoadingListBinding(final Object bindingComponent, final View root, final FragmentContainerView container,
                                 final VerificationViewBinding header, final RecyclerView list, final CircularProgressIndicator progress) {
        // Three observable field slots are reserved.
        super(bindingComponent, root, 3);
        this.container = container;
        this.header = header;
        this.list = list;
        this.progress = progress;
    }

    public abstract void setViewModel(KycStatusViewModel viewModel);

    public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_banktransfer_other_plans, parent, attachToParent);
    }

}
