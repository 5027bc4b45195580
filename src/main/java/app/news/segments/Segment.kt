package app.news.segments

/** A customer segment as the database stores it. */
typealias Segment = android.melon.com.database.entity.SegmentsEntity
