package app.news.segments.domain

/** Where the offers screen gets the customer segments from. */
interface SegmentsRepository
