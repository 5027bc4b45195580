package core.policy

/** A security policy: its level and whether it is enforced. */
class Policy(val level: Int, val enforced: Boolean)
