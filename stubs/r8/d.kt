// Stand-in for Glide's BitmapPool under its shortened name: the real com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool.
package r8

typealias d = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
