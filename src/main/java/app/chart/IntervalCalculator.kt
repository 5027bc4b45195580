package app.chart

/** Picks the chart's candle intervals and time ranges; the asset details screen holds one. */
interface IntervalCalculator
