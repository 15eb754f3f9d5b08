/*
 * Game bids submitted with their market and mode, serializable for navigation.
 */
package com.renralio.myapp.models

import java.io.Serializable

data class SendBody(
    val gameType: Int,
    val games: List<Game>,
    val market: String,
    val mode: String
) : Serializable
