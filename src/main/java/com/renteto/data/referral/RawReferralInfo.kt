/*
 * Turns one JSON referral record into either a ReferralProgram or a RefereeOfferDetails. Both
 * conversions build the offer through ReferralOffer.create from the raw type string and JSON
 * value, so each call yields a fresh offer object.
 */
package com.renteto.data.referral

import androidx.annotation.Keep

import java.util.Date

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class RawReferralInfo(
    @SerializedName("program_id") val id: String,
    @SerializedName("referral_code") val code: String,
    @SerializedName("referral_link") val link: String?,
    @SerializedName("offer_type") private val offerType: String,
    @SerializedName("offer_value") private val offerValue: JsonElement,
    @SerializedName("end_time") private val rawEndTime: String?
) {
    /**
     * A null link is replaced by a share URL carrying the referral code, so the program's link is
     * never null.
     */
    fun toReferralProgram() = ReferralProgram(
        id = id,
        code = code,
        link = link ?: "https://share.app.example/share/referral?referral_code=$code",
        offer = ReferralOffer.create(
            offerType = offerType, offerValue = offerValue
        )
    )

    fun toRefereeOfferDetails() = RefereeOfferDetails(
        offer = ReferralOffer.create(offerType, offerValue),
        // Falls back to the current time when the end time is missing or malformed
        endTime = try {
            // The string is read as epoch milliseconds for Date(Long); a null end time falls
            // through to now.
            rawEndTime?.let { Date(it.toLong()) } ?: Date()
        } catch (e: NumberFormatException) {
            Date()
        }
    )
}
