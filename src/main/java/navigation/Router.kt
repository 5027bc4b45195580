package navigation

/** Screen navigation as the home presenter receives it. */
interface Router
