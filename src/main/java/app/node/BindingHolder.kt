package app.node

/** Declares no members: it tags the nodes that take part in input dispatch. */
interface BindingHolder
