/*
 * Serializable location fix; latitude, longitude and timestamp are required, while altitude,
 * accuracy and address default to null.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LocationCapture(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val accuracy: Double? = null,
    val timestamp: Long,
    val address: String? = null
)
