/*
 * A referee offer whose ad-free day count is read from the JSON value at construction.
 */
package com.renteto.data.referral

import com.google.gson.JsonElement

data class RefereeAdsFreeOffer(
    @Transient val value: JsonElement
): ReferralOffer() {
    val adsFreeDays: Int = value.asJsonObject.get("ads_free_in_days").asInt
}
