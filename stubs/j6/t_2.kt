// Stand-in for WorkManager's StartStopToken under its shortened name: the token for one run of a work id.
package j6

import androidx.work.impl.model.WorkGenerationalId

class t_2(@JvmField val a: WorkGenerationalId)
