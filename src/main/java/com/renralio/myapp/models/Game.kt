/*
 * One bid of whole points on a number, serializable for navigation arguments.
 */
package com.renralio.myapp.models

import java.io.Serializable

data class Game(
    val points: Int,
    val number: String,
    val gameType: String,
    val is_digit_based: Int
) : Serializable
