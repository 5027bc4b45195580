package app.news.segments.data

import app.news.segments.domain.SegmentsRepository

/** The segments from the reference server's API. */
class SegmentsRepositoryImpl(@JvmField val api: SegmentsApi) : SegmentsRepository
