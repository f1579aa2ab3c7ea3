/*
 * Pairs a referee's possibly null offer with the date it ends, Serializable.
 */
package com.renteto.data.referral

import java.io.Serializable
import java.util.Date

data class RefereeOfferDetails(
    val offer: ReferralOffer?,
    val endTime: Date
) : Serializable
