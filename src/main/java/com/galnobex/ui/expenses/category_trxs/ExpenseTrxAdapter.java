/*
 * Shows wallet transactions grouped by day. setData groups consecutive transactions that share a
 * local date, then flattens the groups into one list of objects: a TitleHolder header, that day's
 * visible transactions and a FooterItem. Every row uses the same layout and TransactionViewHolder,
 * which decides from the object's type how to draw it.
 */
package com.galnobex.ui.expenses.category_trxs;

import android.content.Context;
import android.melon.com.database.entity.rewards.RewardsEntity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galnobex.R;
import com.galnobex.mpsdk.api.io.transaction.WalletTransaction;
import com.galnobex.mpsdk.api.io.transaction.SingleDayTransactions;

import titles.FooterItem;
import titles.TitleHolder;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExpenseTrxAdapter extends RecyclerView.Adapter<ExpenseTrxAdapter.BaseViewHolder> {

    private List<Object> mData;
    private final Context context;
    private final String categoryKey;
    private final RequestManager mRequestManager;
    private final java.time.format.DateTimeFormatter dateTimeFormatter;
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife looks up the binding class for the runtime holder type, so subclass
            // fields marked @BindView are filled here, before the subclass constructor body runs.
            ButterKnife.bind(this, itemView);
        }
    }
    public ExpenseTrxAdapter(Context context, String categoryKey){
        this.categoryKey = categoryKey;
        this.context = context;
        this.mData = new ArrayList<>();
        mRequestManager = Glide.with(context);
        // Dates older than yesterday are shown as day, short month name and year in the device's
        // default locale.
        dateTimeFormatter =
                java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault());
    }

    // Groups consecutive transactions that fall on the same local day
    private List<SingleDayTransactions> buildList(List<WalletTransaction> transactionList){
        List<SingleDayTransactions> singleDayTransactionsList = new ArrayList<>();
        SingleDayTransactions singleDayTransactions = null;
        for (WalletTransaction walletTransaction : transactionList){

            // Dates use the system default time zone. Grouping merges only neighbours:
            // transactions ordered by day as A, B, A give three groups.
            LocalDate thisTransactionLocalDate = walletTransaction.getTimestamp().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            if (singleDayTransactions == null){
                singleDayTransactions = new SingleDayTransactions(thisTransactionLocalDate);
                singleDayTransactions.addTransaction(walletTransaction);
            } else {
                if (thisTransactionLocalDate.equals(singleDayTransactions.getDate())){
                    singleDayTransactions.addTransaction(walletTransaction);
                } else {
                    singleDayTransactionsList.add(singleDayTransactions);
                    singleDayTransactions = new SingleDayTransactions(thisTransactionLocalDate);
                    singleDayTransactions.addTransaction(walletTransaction);
                }
            }
        }
        // The last open group is added after the loop; this needs a non-empty input, which setData
        // checks, or a null group would be added.
        singleDayTransactionsList.add(singleDayTransactions);
        return singleDayTransactionsList;
    }
    private String getDate(LocalDate date){
        final String[] decodedDate = new String[] { context.getString(R.string.history_today), context.getString(R.string.history_yesterday) };

        LocalDate today = LocalDate.now();
        if(date.isEqual(today)) return decodedDate[0];
        if(date.isEqual(today.minusDays(1))) return decodedDate[1];

        return date.format(dateTimeFormatter);
    }
    // Flattens each day into a header, its visible transactions and a footer
    private List<Object> mapTransactions(List<SingleDayTransactions> singleDayTransactionsList){

        List<Object> allTransactions = new ArrayList<>();
        List<RewardsEntity> rewardsEntityList = new ArrayList<>();
        for (SingleDayTransactions singleDayTransactions : singleDayTransactionsList){

            List<Object> dayList = new ArrayList<>();

            for (WalletTransaction walletTransaction : singleDayTransactions.getTransactions()){

                // Hidden transactions are left out, and a day whose transactions are all hidden
                // gets no header or footer.
                if (!walletTransaction.isHidden()){
                    parseRewardObjectIfExists(walletTransaction);

                    if (walletTransaction.getRewardObject() != null){

                        try {
                            RewardsEntity rewardsEntity = (RewardsEntity) ((RewardsEntity) walletTransaction.getRewardObject()).clone();
                            rewardsEntityList.add(rewardsEntity);
                        } catch (CloneNotSupportedException ignored) {
                        }
                    }

                    dayList.add(walletTransaction);

                }
            }

            // Example: a day with three transactions, one hidden, adds header, two transactions
            // and footer. Before the footer is added the last list element is that day's last
            // visible transaction, so it is flagged last; a single visible transaction gets both
            // flags.
            if (dayList.size() > 0){
                allTransactions.add(new TitleHolder(getDate(singleDayTransactions.getDate())));
                ((WalletTransaction) dayList.get(0)).setFirstForADay(true);
                allTransactions.addAll(dayList);
                ((WalletTransaction) allTransactions.get(allTransactions.size() - 1 )).setLastForADay(true);
                allTransactions.add(new FooterItem());
            }
        }

        return allTransactions;
    }

    private void parseRewardObjectIfExists(WalletTransaction walletTransaction) {

            // A reward takes precedence over a custom reward; with neither, the entity is set to
            // null so a value from an earlier pass is cleared.
            if (walletTransaction.getReward() != null){

            walletTransaction.setRewardEntity(walletTransaction.getReward());

        }  else if (walletTransaction.getCustomReward() != null){

            walletTransaction.setRewardEntity(walletTransaction.getCustomReward());

        } else {

            walletTransaction.setRewardEntity(null);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<WalletTransaction> newData){
        // Null or empty input is ignored: the previous rows stay and no change is signalled.
        if (newData != null && !newData.isEmpty()){
            List<SingleDayTransactions> calculatedSingleDayTransactionsList = buildList(newData);
            // The whole list is rebuilt and replaced, so notifyDataSetChanged is used instead of
            // finer-grained updates.
            this.mData = mapTransactions(calculatedSingleDayTransactionsList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Every holder is created as a TransactionViewHolder, so this cast holds; resetState runs
        // first so a recycled row drops state from its previous item.
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
        transactionViewHolder.resetState();
        transactionViewHolder.display(mData.get(position), mRequestManager, categoryKey);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transaction_expenses, parent, false);
        return new TransactionViewHolder(view);
    }
}
