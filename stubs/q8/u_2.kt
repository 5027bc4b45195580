// Stand-in for Glide's Resource (raw, as the shortened callers use it) under its shortened name: the real com.bumptech.glide.load.engine.Resource.
package q8

typealias u_2 = com.bumptech.glide.load.engine.Resource<*>
