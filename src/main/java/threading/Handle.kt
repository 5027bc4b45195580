package threading

/** A handle on pending work, compared by identity. */
interface Handle
