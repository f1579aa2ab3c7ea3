/*
 * Carries the JSON result of activating an offer (enabled flag, total days earned, end time) as a
 * Serializable value.
 */
package com.renteto.data.referral

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ActivateOfferResult(
    @SerializedName("is_enabled")
    val enabled: Boolean,
    @SerializedName("total_days_earned")
    val daysEarned: Int,
    @SerializedName("end_time")
    val endTime: Long
): Serializable
