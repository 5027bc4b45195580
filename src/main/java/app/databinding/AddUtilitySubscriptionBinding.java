/*
 * Binds a view model's submit-enabled, loading, hint and text LiveData to the action button,
 * progress bar, title text and avatar, and turns a button click into a subscription request.
 * LiveData changes and setViewModel set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits and re-registers and reads only the values whose own bit, the
 * view-model bit or the invalidateAll bit is set, before writing them to the views. onClick builds
 * a request body from the model's selected fields, alias and provider, sends it through the
 * repository API and hands the outcome to handlers built from the model.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.galnobex.R;
import com.galnobex.utility_bills.domain.model.UtilityBillProvider;
import com.galnobex.utility_bills.domain.model.UtilityProviderField;
import com.galnobex.utility_bills.domain.model.UtilityProviderSingleChoiceField;
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField;
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields;
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody;
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import androidx.core.content.ContextCompat;
import callback.ClickHandler;
import app.lifecycle3.ConsumerRouter;
import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;
import kotlin.text.StringsKt;
import reactive.ErrorConsumer;
import subscriptionui.SuccessHandler;
import subscriptionui.ThrowableToResultMapper;
import subscriptionui.ViewModelTrueHandler;
import app.velrenix.mapping.ResourceManagerWrapper;

/**
 * Binds the add-subscription screen. The dirtyFlags bits are 0x1 submit enabled, 0x2 loading, 0x4
 * hint, 0x8 text, 0x10 view model and 0x20 set by invalidateAll().
 */
public final class AddUtilitySubscriptionBinding extends AddVelreNixSubscriptionBinding implements ClickHandler.ClickCallback {
    /**
     * Gives the toolbar and container view ids slots 5 and 6 of the mapped bindings array, which
     * the constructor casts to Toolbar and LinearLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ClickHandler subscribeListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 0x20 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;

    /**
     * Unlike the other bound views, the progress bar is taken from slot 3 here and is not handed
     * to the superclass.
     */
    public final ProgressBar progressBar;

    static {
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.llContainer, 6);
    }

    public AddUtilitySubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots give bindings indexes 0 to 6, which the private constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    // The views are mapped once and shared by the super call and the body.
    private AddUtilitySubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[4],
                (CircleImageView) bindings[1],
                (LinearLayout) bindings[6],
                (Toolbar) bindings[5],
                (TextView) bindings[2]);
        this.actionButton.setTag(null);
        this.avatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from its root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onClick never reads sourceId, so every click from this handler submits.
        this.subscribeListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Bits are taken and cleared under the same lock the change handlers use, so a change that
        // arrives during the pass sets a fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long dirtyFlags1 = dirtyFlags;
        boolean submitEnabled = false;
        java.lang.String text = null;
        // The model is read once, so every block in this pass works against the same instance.
        AddVelreNixSubscriptionViewModel viewModel1 = this.viewModel;
        java.lang.String hint = null;
        // One local is reused by the four blocks; each block assigns it before use.
        LiveData data;
        boolean loading = false;

        // 0x31 is 0x20, 0x10 and the submit-enabled bit 0x1, so this block runs on the first pass,
        // on a new model or on a submit-enabled change only.
        if ((dirtyFlags1 & 0x31L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getSubmitEnabled();
            } else {
                data = null;
            }
            // Id 0 is the localFieldId that onFieldChange sends to the submit-enabled handler;
            // passing null with no model drops any earlier observer.
            updateLiveDataRegistration(0, data);
            java.lang.Boolean submitEnabled2 = null;
            if (data != null) {
                submitEnabled2 = (java.lang.Boolean) data.getValue();
            }
            // safeUnbox turns a missing model or an unset value into false, which leaves the
            // button disabled.
            submitEnabled = ViewDataBinding.safeUnbox(submitEnabled2);
        }
        // 0x32 covers the loading bit 0x2 together with 0x10 and 0x20; registration id 1 matches
        // case 1 of onFieldChange.
        if ((dirtyFlags1 & 0x32L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getLoading();
            } else {
                data = null;
            }
            updateLiveDataRegistration(1, data);
            java.lang.Boolean loading2 = null;
            if (data != null) {
                loading2 = (java.lang.Boolean) data.getValue();
            }
            loading = ViewDataBinding.safeUnbox(loading2);
        }
        // 0x34 covers the hint bit 0x4; the hint stays null when there is no model or no value.
        if ((dirtyFlags1 & 0x34L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getHint();
            } else {
                data = null;
            }
            updateLiveDataRegistration(2, data);
            if (data != null) {
                hint = (java.lang.String) data.getValue();
            }
        }
        // 0x38 covers the text bit 0x8; for example a pass with only 0x8 set skips the other three
        // blocks and refreshes just the avatar.
        if ((dirtyFlags1 & 0x38L) != 0L) {
            if (viewModel1 != null) {
                data = viewModel1.getText();
            } else {
                data = null;
            }
            updateLiveDataRegistration(3, data);
            if (data != null) {
                text = (java.lang.String) data.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags1 & 0x31L) != 0L) {
            this.actionButton.setEnabled(submitEnabled);
        }
        // Only invalidateAll() sets 0x20, so the listener is attached once.
        if ((dirtyFlags1 & 0x20L) != 0L) {
            this.actionButton.setOnClickListener(this.subscribeListener);
        }
        if ((dirtyFlags1 & 0x38L) != 0L) {
            // The text value is handed to loadUrl as the avatar's source, with the utility-bill
            // icon drawable passed alongside it.
            ImageViewExtensionsKt.loadUrl(this.avatar, text,
                    ContextCompat.getDrawable(this.avatar.getContext(), R.drawable.ic_history_utility_bill),
                    false, false);
        }
        if ((dirtyFlags1 & 0x32L) != 0L) {
            // toVisibility turns the loading flag into a View visibility value for the progress
            // bar.
            this.progressBar.setVisibility(LottieAndCacheHelper.toVisibility(loading));
        }
        if ((dirtyFlags1 & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, hint);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits, which loses nothing because
            // 0x20 makes every block run.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the constructor's -1 before invalidateAll() runs, counts as
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings; an
        // unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                // Case 0 casts to MutableLiveData, so the LiveData registered under id 0 must be
                // one or this throws ClassCastException.
                return onChangeViewModelSubmitEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelHint((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelText((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(LiveData data, int fieldId) {
        // Only fieldId 0 sets the text bit; returning true tells the caller a rebind is needed,
        // and any other fieldId is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.MutableLiveData owner, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(AddVelreNixSubscriptionViewModel Variable) {
        // Setting 0x10 makes the next pass re-register and re-read all four LiveData values
        // against the new model; property id 2 is then notified and a rebind requested.
        this.viewModel = Variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Without a model the click does nothing.
        AddVelreNixSubscriptionViewModel model = this.viewModel;
        if (model == null) {
            return;
        }
        // Collects the entered provider fields; the alias is kept apart.
        ArrayList<AddUtilityProviderFields> list = new ArrayList<>();
        // The cast relies on getSelectedFields returning a LinkedHashSet, and iteration follows
        // that set's insertion order, so the list keeps the fields in that order.
        for (UtilityProviderField field : (LinkedHashSet<UtilityProviderField>) model.getSelectedFields()) {
            if (field instanceof UtilityProviderTextField.Alias) {
                UtilityProviderTextField.Alias alias = model.getSelectedAlias();
                if (alias == null) {
                    continue;
                }
                alias.setUserInput(((UtilityProviderTextField.Alias) field).getUserInput());
                continue;
            }
            // A null input becomes an empty string, so every ProviderField and single-choice field
            // adds an entry; a field of any other type adds none.
            String input = "";
            if (field instanceof UtilityProviderTextField.ProviderField) {
                UtilityProviderTextField.ProviderField providerField = (UtilityProviderTextField.ProviderField) field;
                String name = providerField.getName();
                String userInput = providerField.getUserInput();
                if (userInput != null) {
                    input = userInput;
                }
                list.add(new AddUtilityProviderFields(name, input));
                continue;
            }
            if (field instanceof UtilityProviderSingleChoiceField) {
                UtilityProviderSingleChoiceField choiceField = (UtilityProviderSingleChoiceField) field;
                String name = choiceField.getName();
                String userInput = choiceField.getUserInput();
                if (userInput != null) {
                    input = userInput;
                }
                list.add(new AddUtilityProviderFields(name, input));
            }
        }
        // The alias is read after the loop so it already carries the input copied from the alias
        // field.
        UtilityProviderTextField.Alias alias = model.getSelectedAlias();
        String userInput;
        String aliasText;
        // With no alias field or no input, the body's alias is null. Otherwise the input goes
        // through StringsKt.trim.
        if (alias != null && (userInput = alias.getUserInput()) != null) {
            aliasText = StringsKt.trim(userInput).toString();
        } else {
            aliasText = null;
        }
        // A missing provider, provider id or service code ends the click silently with no request
        // sent; the provider is fetched a second time before the service code is read.
        UtilityBillProvider provider = model.getProvider();
        if (provider == null) {
            return;
        }
        String id = provider.getId();
        if (id == null) {
            return;
        }
        UtilityBillProvider provider1 = model.getProvider();
        if (provider1 == null) {
            return;
        }
        String serviceCode = provider1.getServiceCode();
        if (serviceCode == null) {
            return;
        }
        AddUtilityProviderSubscriptionBody body = new AddUtilityProviderSubscriptionBody(aliasText, id, list,
                serviceCode);
        ResourceManagerWrapper repository = model.getRepository();
        // The body goes to addSubscription, and the call is then wrapped with a ConsumerRouter
        // built from ViewModelTrueHandler with code 17 and mapped through ThrowableToResultMapper;
        // on subscribe, results go to SuccessHandler and errors to ErrorConsumer.
        dj0.t_2 request = repository.getApi().addSubscription(body).f(fj0.a_2.a());
        ViewModelTrueHandler action = new ViewModelTrueHandler(model);
        ConsumerRouter router = new ConsumerRouter(action, 17);
        dj0.t_2 handled = new sj0.f_2<>(request, router).f(fj0.a_2.a());
        ThrowableToResultMapper mapper = ThrowableToResultMapper.INSTANCE;
        io.reactivex.rxjava3.functions.Function adapter = dj0.Interop.fn(mapper);
        new sj0.n_2<>(handled, adapter).subscribe((new SuccessHandler(model))::invoke, ErrorConsumer.INSTANCE);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false, so the model can only be set through setViewModel.
        return false;
    }
}
