package background

/** The log line written when the per-instance task starts. */
class TaskStartMessage private constructor() : () -> String {
    override fun invoke(): String = "Core_InstanceTask run() : processing every SDK instance"

    companion object {
        @JvmField
        val INSTANCE = TaskStartMessage()
    }
}
