/*
 * A ListItem that carries only a title string.
 */
package app.parcel

class TitledItem(val title: String) : ListItem()
