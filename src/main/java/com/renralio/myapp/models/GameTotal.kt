/*
 * One bid whose points are a Double, so shares can be fractional.
 */
package com.renralio.myapp.models

import java.io.Serializable

data class GameTotal(
    val points: Double,
    val number: String,
    val gameType: String,
    val is_digit_based: Int
) : Serializable
