package faqitem

import app.parcel.ListItem

/**
 * An FAQ question row.
 */
class FaqTitleItem(val title: String) : ListItem()
