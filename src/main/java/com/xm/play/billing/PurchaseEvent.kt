package com.xm.play.billing

/**
 * The products of a purchase that was just acknowledged or consumed.
 */
typealias PurchaseEvent = List<String>
