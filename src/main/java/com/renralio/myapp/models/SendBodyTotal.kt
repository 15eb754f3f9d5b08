/*
 * Like SendBody, but it carries GameTotal bids with fractional points.
 */
package com.renralio.myapp.models

import java.io.Serializable

data class SendBodyTotal(
    val gameType: Int,
    val games: List<GameTotal>,
    val market: String,
    val mode: String
) : Serializable
