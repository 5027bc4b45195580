// Stand-in for Glide's Options under its shortened name: the real com.bumptech.glide.load.Options.
package o8

typealias g_2 = com.bumptech.glide.load.Options
