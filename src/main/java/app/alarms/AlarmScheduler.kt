package app.alarms

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.background.systemalarm.a_2
import i6.p_2
import util.persistent.d
import r6.k_2
import r6.l_2
import r6.n_2
import s6.h_2

object AlarmScheduler {
    const val NONE = 0

    init {
        p_2.b("Alarms")
    }

    @JvmStatic
    fun scheduleAlarm(
        context: Context,
        workDatabase: WorkDatabase,
        workId: n_2,
        triggerAtMillis: Long,
    ) {
        val systemIdInfoDao: l_2 = workDatabase.t()
        val id: k_2? = systemIdInfoDao.c(workId)
        // An id is already stored for this work: cancel whatever alarm is registered under it
        // first, so only one stays pending.
        if (id != null) {
            cancelAlarm(context, workId, id.c)
            val alarmManager = context.getSystemService("alarm") as AlarmManager?
            val pendingIntent = Intent(context, SystemAlarmService::class.java).apply {
                action = "ACTION_DELAY_MET"
                a_2.d(this, workId)
            }.run {
                // FLAG_UPDATE_CURRENT replaces the extras of a matching intent already registered
                // under this request code.
                PendingIntent.getService(
                    context, id.c,
                    this,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            if (alarmManager != null) {
                // Type 0 is AlarmManager.RTC_WAKEUP, so triggerAtMillis is wall-clock time and
                // wakes the device.
                Api19Impl.setExact(alarmManager, NONE, triggerAtMillis, pendingIntent)
            }
        } else {
            // No alarm id stored yet: allocate a new one inside a transaction and persist it
            val idGenerator = d(workDatabase)
            val systemId = ((idGenerator.a as WorkDatabase).n(h_2(idGenerator)) as Number).toInt()
            // Persisted before the alarm is set, so a later call finds this id and cancels it
            // first.
            systemIdInfoDao.a(k_2(workId.a, workId.b, systemId))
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
            // Without an alarm service the alarm is skipped silently.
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
            // FLAG_NO_CREATE returns null when no matching intent exists, so nothing is cancelled
            // then; action and request code must match the scheduling side.
            PendingIntent.getService(
                context, alarmId, this,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        }?.let { pendingIntent ->
            if (alarmManager != null) {
                p_2.a()
                alarmManager.cancel(pendingIntent)
            }
        }
    }

    object Api19Impl {

        @JvmStatic
        fun setExact(manager: AlarmManager, type: Int, triggerAtMillis: Long, intent: PendingIntent?) {
            manager.setExact(type, triggerAtMillis, intent)
        }
    }

}
