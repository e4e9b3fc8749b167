package app.parcel

/**
 * Base of the plain list rows that carry no data of their own.
 */
open class ListItem
