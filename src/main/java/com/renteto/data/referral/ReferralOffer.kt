package com.renteto.data.referral

import java.io.Serializable

import com.google.gson.JsonElement

/**
 * The reward of a referral program, picked by the server's offer type. Offer values are read by
 * the subclasses.
 */
abstract class ReferralOffer : Serializable {
    companion object {
        /**
         * Returns null for an offer type this version does not know.
         */
        fun create(offerType: String, offerValue: JsonElement): ReferralOffer? = when (offerType) {
            "referrer_ads_free" -> ReferrerAdsFreeOffer(offerValue)
            "referee_ads_free" -> RefereeAdsFreeOffer(offerValue)
            else -> null
        }
    }
}
