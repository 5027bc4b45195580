/*
 * Schedules and cancels exact AlarmManager alarms that start SystemAlarmService with the
 * ACTION_DELAY_MET action for one generational work id. scheduleAlarm looks up the alarm id stored
 * for that work in the SystemIdInfo table. If one exists it cancels that alarm and reuses the id;
 * if not, it takes a new id from nextAlarmManagerId and saves it. The alarm id is also the
 * PendingIntent request code, so cancelAlarm needs that same id and work id to find the alarm
 * again.
 */
package app.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.background.systemalarm.a_2
import androidx.work.Logger as p_2
import androidx.work.impl.utils.IdGenerator as d
import androidx.work.impl.model.SystemIdInfo as k_2
import androidx.work.impl.model.SystemIdInfoDao as l_2
import androidx.work.impl.model.WorkGenerationalId as n_2

object AlarmScheduler {
    /**
     * Used as the alarm type, where 0 is AlarmManager.RTC_WAKEUP, so triggerAtMillis is wall-clock
     * time since the epoch and the alarm wakes the device.
     */
    const val NONE = 0

    init {
        p_2.tagWithPrefix("Alarms")
    }

    @JvmStatic
    fun scheduleAlarm(
        context: Context,
        workDatabase: WorkDatabase,
        workId: n_2,
        triggerAtMillis: Long,
    ) {
        val systemIdInfoDao: l_2 = workDatabase.systemIdInfoDao()
        val id: k_2? = systemIdInfoDao.getSystemIdInfo(workId)
        // Reuse path: the stored systemId is kept, so the new PendingIntent gets the same request
        // code as the old one.
        if (id != null) {
            // Clears any earlier alarm for this work before the new trigger time is set.
            cancelAlarm(context, workId, id.systemId)
            val alarmManager = context.getSystemService("alarm") as AlarmManager?
            val pendingIntent = Intent(context, SystemAlarmService::class.java).apply {
                action = "ACTION_DELAY_MET"
                a_2.d(this, workId)
            }.run {
                // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent in place,
                // and FLAG_IMMUTABLE stops other apps from changing its intent.
                PendingIntent.getService(
                    context, id.systemId,
                    this,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            // With no AlarmManager service the call ends quietly and no alarm is set.
            if (alarmManager != null) {
                Api19Impl.setExact(alarmManager, NONE, triggerAtMillis, pendingIntent)
            }
        } else {
            // No alarm id stored yet: allocate a new one inside a transaction and persist it
            val idGenerator = d(workDatabase)
            val systemId = idGenerator.nextAlarmManagerId()
            // The row is written before the alarm is set, so it is kept even if no AlarmManager is
            // available below.
            systemIdInfoDao.insertSystemIdInfo(k_2(workId.workSpecId, workId.generation, systemId))
            val alarmManager = context.getSystemService("alarm") as AlarmManager?
            val pendingIntent = Intent(context, SystemAlarmService::class.java).apply {
                action = "ACTION_DELAY_MET"
                a_2.d(this, workId)
            }.run {
                PendingIntent.getService(
                    context, systemId,
                    this,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            if (alarmManager != null) {
                Api19Impl.setExact(alarmManager, NONE, triggerAtMillis, pendingIntent)
            }
        }
    }

    @JvmStatic
    fun cancelAlarm(context: Context, workGenerationalId: n_2, alarmId: Int) {
        val alarmManager = context.getSystemService("alarm") as AlarmManager?
        Intent(context, SystemAlarmService::class.java).apply {
            action = "ACTION_DELAY_MET"
            a_2.d(this, workGenerationalId)
        }.run {
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches
            // this request code and intent, so let skips the cancel for alarms that were never
            // set.
            PendingIntent.getService(
                context, alarmId, this,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        }?.let { pendingIntent ->
            if (alarmManager != null) {
                p_2.get()
                alarmManager.cancel(pendingIntent)
            }
        }
    }

    object Api19Impl {

        @JvmStatic
        fun setExact(manager: AlarmManager, type: Int, triggerAtMillis: Long, intent: PendingIntent?) {
            // setExact fires at the given time instead of letting the system batch the alarm as
            // set may do.
            manager.setExact(type, triggerAtMillis, intent)
        }
    }

}
