/*
 * Static helpers that persist rewards of three kinds: active, saved and pending. Each save method
 * first stores the merchants attached to the incoming rewards and copies their ids onto those
 * rewards. It then copies each reward into a new entity of the target subclass and hands a batch
 * upsert to DBOperationExecutor. Null or empty input lists are ignored.
 */
package app.db.operation;

import android.melon.com.database.core.DBStartUpConnector;
import android.melon.com.database.core.execution.DBOperationExecutor;
import android.melon.com.database.dao.rewards.PendingRewardsDao;
import android.melon.com.database.dao.rewards.RewardsDao;
import android.melon.com.database.dao.rewards.SavedRewardsDao;
import android.melon.com.database.entity.rewards.ActiveRewards;
import android.melon.com.database.entity.rewards.PendingRewards;
import android.melon.com.database.entity.rewards.RewardsEntity;
import android.melon.com.database.entity.rewards.RewardsMerchant;
import android.melon.com.database.entity.rewards.SavedRewards;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.rewards.RewardsType;

public final class RewardsDbOperations {

    // A null type yields an active reward.
    public static RewardsEntity convertRewardEntity(RewardsEntity rewardsEntity, RewardsType rewardsType) {
        RewardsEntity rewardsEntity2;
        // Any non-null type other than SAVED, PENDING included, yields a pending reward.
        if (rewardsType == null) {
            rewardsEntity2 = new ActiveRewards();
        } else if (rewardsType == RewardsType.SAVED) {
            rewardsEntity2 = new SavedRewards();
        } else {
            rewardsEntity2 = new PendingRewards();
        }
        // Fields are copied one by one onto the fresh instance, so the source entity itself is
        // left unchanged.
        rewardsEntity2.setRewardId(rewardsEntity.getRewardId());
        rewardsEntity2.setAmount(rewardsEntity.getAmount());
        rewardsEntity2.setRate(rewardsEntity.getRate());
        rewardsEntity2.setCurrency(rewardsEntity.getCurrency());
        rewardsEntity2.setExpirationDate(rewardsEntity.getExpirationDate());
        rewardsEntity2.setSubscriptionStatus(rewardsEntity.getSubscriptionStatus());
        rewardsEntity2.setMerchant(rewardsEntity.getMerchant());
        rewardsEntity2.setType(rewardsEntity.getType());
        rewardsEntity2.setLimit(rewardsEntity.getLimit());
        rewardsEntity2.setRate(rewardsEntity.getRate());
        rewardsEntity2.setRedeemedAmount(rewardsEntity.getRedeemedAmount());
        rewardsEntity2.setHasBeenShown(rewardsEntity.isHasBeenShown());
        return rewardsEntity2;
    }

    /**
     * Converts each reward, in list order, to the subclass chosen by rewardsType and returns a new
     * list of the same size; a null list throws NullPointerException.
     */
    public static ArrayList convertRewardList(RewardsType rewardsType, List<? extends RewardsEntity> list) {
        ArrayList arrayList = new ArrayList();
        for (RewardsEntity rewardsEntity : list) {
            arrayList.add(convertRewardEntity(rewardsEntity, rewardsType));
        }
        return arrayList;
    }

    public static void savePendingRewards(List<? extends RewardsEntity> list) {
        // A null or empty list does nothing, so no merchant writes or batch operation happen.
        if (list != null && !list.isEmpty()) {
            // Merchants are stored first and their ids are set on the source rewards before
            // conversion.
            saveRewardMerchants(list);
            ArrayList convertRewardList = convertRewardList(RewardsType.PENDING, list);
            // The anonymous subclass writes each converted pending reward with createOrUpdate
            // through the pending rewards DAO.
            DBOperationExecutor.executeOperation(new DaoBatchOperation<PendingRewards, PendingRewardsDao>(PendingRewards.class, convertRewardList) {
                @Override // app.db.operation.DaoBatchOperation
                public final void writeEntity(PendingRewardsDao pendingRewardsDao, PendingRewards pendingRewards) throws SQLException {
                    pendingRewardsDao.createOrUpdate(pendingRewards);
                }
            });
        }
    }

    public static void saveActiveRewards(List<? extends RewardsEntity> list) {
        if (list != null && !list.isEmpty()) {
            saveRewardMerchants(list);
            ArrayList convertRewardList = convertRewardList(null, list);
            // Converted with a null type, so each item becomes an ActiveRewards and is written
            // through RewardsDao.
            DBOperationExecutor.executeOperation(new DaoBatchOperation<ActiveRewards, RewardsDao>(ActiveRewards.class, convertRewardList) {
                @Override // app.db.operation.DaoBatchOperation
                public final void writeEntity(RewardsDao rewardsDao, ActiveRewards activeRewards) throws SQLException {
                    rewardsDao.createOrUpdate(activeRewards);
                }
            });
        }
    }

    public static void saveSavedRewards(List<? extends RewardsEntity> list) {
        if (list != null && !list.isEmpty()) {
            saveRewardMerchants(list);
            ArrayList convertRewardList = convertRewardList(RewardsType.SAVED, list);
            // Saved rewards go through SavedRewardsDao in the same way.
            DBOperationExecutor.executeOperation(new DaoBatchOperation<SavedRewards, SavedRewardsDao>(SavedRewards.class, convertRewardList) {
                @Override // app.db.operation.DaoBatchOperation
                public final void writeEntity(SavedRewardsDao savedRewardsDao, SavedRewards savedRewards) throws SQLException {
                    savedRewardsDao.createOrUpdate(savedRewards);
                }
            });
        }
    }

    /**
     * Writes each reward's merchant directly through the helper's DAO rather than through
     * DBOperationExecutor.
     */
    public static void saveRewardMerchants(List<? extends RewardsEntity> list) {
        try {
            // If the DAO lookup throws, no merchant is written and no merchantId is set.
            Dao dao = DBStartUpConnector.getHelper().getDao(RewardsMerchant.class);
            Iterator<? extends RewardsEntity> it = list.iterator();
            while (it.hasNext()) {
                RewardsEntity rewardsEntity = it.next();
                RewardsMerchant merchant = rewardsEntity.getMerchant();
                if (merchant != null) {
                    // The id is set before the write, so it stays on the reward even if
                    // createOrUpdate then fails; one failing merchant does not stop the others.
                    rewardsEntity.setMerchantId(merchant.getMerchantId());
                    try {
                        dao.createOrUpdate(merchant);
                    } catch (SQLException e) {
                    }
                }
            }
        } catch (SQLException e) {
        }
    }
}
