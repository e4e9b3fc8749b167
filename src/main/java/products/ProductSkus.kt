package products

/**
 * Play product ids. The code names only the monthly and yearly plans; the other ids are made up
 * in the same style.
 */
object ProductSkus {
    /** VIP subscriptions, in VipActivity's INDEX_WEEK, INDEX_MONTH, INDEX_YEAR order. */
    val SUBS = listOf("app_full_sub_weekly", "app_full_sub_monthly", "app_full_sub_yearly")

    /** The one-day VIP pass; consumed on purchase. */
    val INAPP = listOf("app_one_day_vip")

    /** Gem packs, in GemsPurchaseViewModel's index order (task_buy_first, task_buy_second); consumed on purchase. */
    val gemSkus = listOf("app_gems_buy_first", "app_gems_buy_second")

    val OTHER_INAPP = gemSkus
}
