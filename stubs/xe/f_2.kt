// Stand-in for the library type PersistentDelegate's failure listener casts its target to; no member of it is called.
package xe

class f_2
