package policy

/** The policy used when the configuration names none. */
class DefaultPolicy
