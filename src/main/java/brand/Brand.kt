package brand

/** The brands the app is built for; screens compare them to pick a brand's look. */
enum class Brand {
    A1,
    VIVACOM,
}
