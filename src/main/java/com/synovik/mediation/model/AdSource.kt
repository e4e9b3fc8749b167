package com.synovik.mediation.model

/**
 * Marks a String that names the ad network of a slot unit, as in the slot config: "admob" or
 * "applovin".
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class AdSource
