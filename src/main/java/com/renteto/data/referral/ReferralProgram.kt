/*
 * A referral program with its code, share link and optional offer, Serializable.
 */
package com.renteto.data.referral

import java.io.Serializable

data class ReferralProgram(
    val id: String,
    val code: String,
    val link: String,
    val offer: ReferralOffer?
) : Serializable
