/*
 * Reacts to rewards load states on the rewards activity. Loading shows the progress bar, and an
 * error hides it and shows a short toast. Success with data schedules a CountdownTask on the
 * activity's handler. The activity's adapter field holds the last scheduled task, so a newer
 * success can cancel it first.
 */
package app.solvevel.rewards

import android.os.Handler
import android.widget.Toast
import com.galnobex.network_2.response.rewards.RewardsData
import com.galnobex.ui.save.rewards.solvevel.SolveVelRewardsActivity
import core.instance.CountdownTask
import app.resource.Resource
import resource.Status

/**
 * rewards 加载状态观察者
 * 继承自: (Resource<RewardsData>?) -> Unit
 */
class RewardsStateObserver(
    private val activity: SolveVelRewardsActivity) : Function1<Resource<RewardsData>?, Unit> {

    override fun invoke(resource: Resource<RewardsData>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                val rewardData: RewardsData? = resource?.data
                when {
                    rewardData == null -> {}
                    else -> {
                        // 取消之前排队的任务，再延迟 2600 ms 投递新任务
                        val adaptedHandler: Handler = activity.handler
                        // Removing the stored task before posting keeps only the newest task
                        // queued, so repeated successes within 2600 ms don't each run a task.
                        activity.adapter?.also(adaptedHandler::removeCallbacks)
                        CountdownTask(rewardData, activity, 6).also {
                            adaptedHandler.postDelayed(it, 0xA28)
                        }.also { activity.adapter = it }
                    }
                }
            }
            Status.LOADING -> {
                activity.binding.progressBar.show()
            }
            Status.ERROR -> {
                activity.binding.progressBar.hide()
                Toast.makeText(activity, "There is error with fetching data!", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
}
