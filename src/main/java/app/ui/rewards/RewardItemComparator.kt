package app.ui.rewards

class RewardItemComparator : Comparator<RewardItem> {
    override fun compare(left: RewardItem, right: RewardItem): Int {
        // Returns 1 when left alone is expired and -1 when right alone is expired, and every other
        // pair compares equal.
        return if (left.isExpired && !right.isExpired) 1
        else if (right.isExpired && !left.isExpired) -1
        else 0
    }
}
