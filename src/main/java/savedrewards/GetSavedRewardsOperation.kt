package savedrewards

import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.execution.IDBOperation
import android.melon.com.database.dao.rewards.SavedRewardsDao
import android.melon.com.database.entity.rewards.RewardsEntity
import android.melon.com.database.entity.rewards.SavedRewards

/** Every cached saved reward. */
class GetSavedRewardsOperation : IDBOperation<List<RewardsEntity>> {
    override fun execute(helper: DBHelper): List<RewardsEntity> =
        helper.getDao<SavedRewardsDao, SavedRewards>(SavedRewards::class.java).queryForAll()
}
