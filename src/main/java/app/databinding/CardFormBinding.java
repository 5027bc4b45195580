/*
 * Abstract data binding that holds the views of a form layout (four buttons, an image, a linear
 * layout, two check boxes, two cards, a money view, a list, a toolbar and six text views) plus a
 * TransactionDetailViewModel variable. The constructor only stores the views it is handed; looking
 * them up and implementing setViewModel is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.galnobex.phyre_design.view.money.MoneyView;

import transactiondetail.TransactionDetailViewModel;

public abstract class CardFormBinding extends ViewDataBinding {
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final ImageView imageView;
    public final LinearLayout layout;
    public final MaterialCheckBox checkBox1;
    public final MaterialCheckBox checkBox2;
    public final MaterialCardView cardView1;
    public final MaterialCardView cardView2;
    public final MoneyView moneyView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    /**
     * Public and non-final, and setViewModel is abstract, so how this field is kept in step with
     * rebinds depends on the implementing class.
     */
    public TransactionDetailViewModel viewModel;

    public abstract void setViewModel(TransactionDetailViewModel transactionDetailViewModel);

    /**
     * Parameter names are shifted from the fields they fill: imageView2 sets imageView,
     * recyclerView2 sets recyclerView, and textView7 through textView12 set textView1 through
     * textView6, so match arguments by position, not by name.
     */
    public CardFormBinding(Object obj, View view, Button button, Button button2, Button button3, Button button4, ImageView imageView2, LinearLayout linearLayout, MaterialCheckBox materialCheckBox, MaterialCheckBox materialCheckBox2, MaterialCardView materialCardView, MaterialCardView materialCardView2, MoneyView moneyView2, RecyclerView recyclerView2, Toolbar toolbar2, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        // The 24 is ViewDataBinding's local field count, the number of observable slots this
        // binding may register.
        super(obj, view, 24);
        this.button1 = button;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.imageView = imageView2;
        this.layout = linearLayout;
        this.checkBox1 = materialCheckBox;
        this.checkBox2 = materialCheckBox2;
        this.cardView1 = materialCardView;
        this.cardView2 = materialCardView2;
        this.moneyView = moneyView2;
        this.recyclerView = recyclerView2;
        this.toolbar = toolbar2;
        this.textView1 = textView7;
        this.textView2 = textView8;
        this.textView3 = textView9;
        this.textView4 = textView10;
        this.textView5 = textView11;
        this.textView6 = textView12;
    }
}
