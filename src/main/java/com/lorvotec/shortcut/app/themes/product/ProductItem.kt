/*
 * Immutable record of a product's name, link, package name and referrer.
 */
package com.lorvotec.shortcut.app.themes.product

data class ProductItem(
    val name: String,
    val url: String,
    val packageName: String,
    val referrer: String
)
