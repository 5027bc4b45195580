package app.ui.rewards

class RewardItemComparator : Comparator<RewardItem> {
    override fun compare(left: RewardItem, right: RewardItem): Int {
        // Returns -1 only when right alone is expired. Two expired items give 1, and every other
        // pair compares equal.
        return if (left.isExpired && right.isExpired) 1
        else if (right.isExpired) -1
        else 0
    }
}
