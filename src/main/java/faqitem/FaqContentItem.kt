package faqitem

import app.parcel.ListItem

/**
 * An FAQ answer row, shown under its question.
 */
class FaqContentItem(val content: String) : ListItem()
