/*
 * Draws one row of the day-grouped transaction list, a header, a transaction or a footer, inside a
 * card. The constructor converts fixed dp margins to pixels once and keeps the card's margin
 * params; display sets margins by item type and hands the item to the ExpenseTransactionView. On
 * Android P and above the card also gets an elevation and transactions use the full negative
 * margin.
 */
package com.galnobex.ui.expenses.category_trxs;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.galnobex.R;
import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.galnobex.mpsdk.api.io.transaction.WalletTransaction;

import titles.FooterItem;
import titles.TitleHolder;

import app.settings2.ViewUtils;

class TransactionViewHolder extends ExpenseTrxAdapter.BaseViewHolder {

    private static final int HEADER_TOP_MARGIN_DP = 12;
    private static final int FOOTER_BOTTOM_MARGIN_DP = 2;
    private final int headerTopMargin;
    private final int footerBottomMargin;
    private final int transactionMargin;
    /**
     * Starts at half of transactionMargin and display widens it to the full value on P and above:
     * if dpToPx gives 4 for 2 dp, transactionMargin is -4 and this is -2 before P and -4 from P.
     */
    private int transactionBorderMargin;
    private int cardElevation;
    private final Context mContext;
    private WalletTransaction mTransaction;
    @BindView(R.id.viewTransactionParent) OptRoundCardView vTransactionParent;
    @BindView(R.id.viewTransaction) ExpenseTransactionView vTransaction;
    private final ViewGroup.MarginLayoutParams layoutParams;

    public TransactionViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        headerTopMargin = (int) ViewUtils.dpToPx(HEADER_TOP_MARGIN_DP, mContext);
        footerBottomMargin = (int) ViewUtils.dpToPx(FOOTER_BOTTOM_MARGIN_DP, mContext);
        transactionMargin = -(int) ViewUtils.dpToPx(FOOTER_BOTTOM_MARGIN_DP, mContext);
        transactionBorderMargin = transactionMargin / 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardElevation = getCardElevation();
        }
        // The card is already bound because the base constructor ran ButterKnife.bind; this params
        // object is kept and changed in place on every display.
        layoutParams = (ViewGroup.MarginLayoutParams) vTransactionParent.getLayoutParams();
    }

    private int getCardElevation() {
        // Computes 3 dp in pixels once and caches it; a zero result would be recomputed on each
        // call.
        if (cardElevation == 0) {
            cardElevation = (int) ViewUtils.dpToPx(3, mContext);
        }
        return cardElevation;
    }

    public void display(Object object, RequestManager requestManager, String categoryKey) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            vTransactionParent.setCardElevation(cardElevation);
            transactionBorderMargin = transactionMargin;
        }

        if (object instanceof WalletTransaction) {

            // Transactions get a negative top margin of twice the border margin and a negative
            // bottom margin, pulling neighbouring cards together.
            if (layoutParams.topMargin != transactionBorderMargin || layoutParams.bottomMargin != transactionBorderMargin) {
                layoutParams.topMargin = 2 * transactionBorderMargin;
                layoutParams.bottomMargin = transactionBorderMargin;
            }

            ((FrameLayout.LayoutParams) vTransaction.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;

            vTransactionParent.c(false, false, false, false);
            mTransaction = ((WalletTransaction) object);
            vTransaction.displayTransaction(((WalletTransaction) object), requestManager, categoryKey);
        } else {
            // Headers and footers carry no transaction.
            mTransaction = null;
            if (object instanceof TitleHolder) {
                // A header opens a day with a 12 dp gap above and none below.
                layoutParams.topMargin = headerTopMargin;
                layoutParams.bottomMargin = 0;

                ((FrameLayout.LayoutParams) vTransaction.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;

                vTransactionParent.c(true, true, false, false);
                vTransaction.displayHeader(((TitleHolder) object).getTitle());
            } else if(object instanceof FooterItem){
                // A footer keeps the doubled negative top margin and adds 2 dp below to set the
                // day apart from the next one.
                if (layoutParams.topMargin != 0 || layoutParams.bottomMargin == 0) {
                    layoutParams.topMargin = 2 * transactionBorderMargin;
                    layoutParams.bottomMargin = footerBottomMargin;
                }
                vTransactionParent.c(false, false, true, true);
                vTransaction.displayFooter();
            }
        }
    }

    public void resetState() {
        vTransaction.reset();
    }
}
