// Stand-in for ExoPlayer's Rating under its shortened name (its constructor is package-private): it wraps a real
// rating; a is the bundle key of the rating type. o_2, v_2, b0_2, d0_2 are the heart, percentage, star and thumb
// ratings, each with its creator.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.util.Util

open class z_2(@JvmField val rating: Rating) : f_2 {
    companion object {
        @JvmField val a: String = Util.intToStringMaxRadix(0)
    }
}

class o_2(rating: HeartRating) : z_2(rating) {
    companion object {
        @JvmField val i = f_2.a_2<z_2> { o_2(HeartRating.CREATOR.fromBundle(it)) }
    }
}

class v_2(rating: PercentageRating) : z_2(rating) {
    companion object {
        @JvmField val f = f_2.a_2<z_2> { v_2(PercentageRating.CREATOR.fromBundle(it)) }
    }
}

class b0_2(rating: StarRating) : z_2(rating) {
    companion object {
        @JvmField val i = f_2.a_2<z_2> { b0_2(StarRating.CREATOR.fromBundle(it)) }
    }
}

class d0_2(rating: ThumbRating) : z_2(rating) {
    companion object {
        @JvmField val i = f_2.a_2<z_2> { d0_2(ThumbRating.CREATOR.fromBundle(it)) }
    }
}
