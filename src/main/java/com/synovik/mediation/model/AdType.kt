package com.synovik.mediation.model

/**
 * Marks a String that names the ad format of a slot unit, as in the slot config, for example
 * "NATIVE" or "BANNER".
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class AdType
