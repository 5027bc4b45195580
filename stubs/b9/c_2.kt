// Stand-in for Glide's GifDrawable under its shortened name: the real com.bumptech.glide.load.resource.gif.GifDrawable.
package b9

typealias c_2 = com.bumptech.glide.load.resource.gif.GifDrawable
