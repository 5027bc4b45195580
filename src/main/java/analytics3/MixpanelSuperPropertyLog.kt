package analytics3

data class MixpanelSuperPropertyLog(val value: Any?, val name: String, val once: Boolean) : PropertyLog() {

    // Hash and string form take name first, ahead of the constructor order.
    override fun hashCode(): Int {
        // Equals stays generated over all three fields, so equal logs still hash alike.
        var result = name.hashCode() * 31
        result = (result + (value?.hashCode() ?: 0)) * 31
        return result + (if (once) 1 else 0)
    }

    override fun toString(): String {
        return "MixpanelSuperPropertyLog(name=$name, value=$value, once=$once)"
    }
}
