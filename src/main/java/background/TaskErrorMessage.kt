package background

/** The log line written when the per-instance task fails. */
class TaskErrorMessage private constructor() : () -> String {
    override fun invoke(): String = "Core_InstanceTask run() : failed"

    companion object {
        @JvmField
        val INSTANCE = TaskErrorMessage()
    }
}
