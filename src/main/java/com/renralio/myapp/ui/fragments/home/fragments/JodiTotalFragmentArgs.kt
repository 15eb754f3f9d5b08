/*
 * Reads marketID, from and gameName out of a Bundle, for example "7", "close" and "Milan"; if any
 * key is missing, fromBundle throws IllegalArgumentException instead of returning null.
 */
package com.renralio.myapp.ui.fragments.home.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The screen's arguments from the nav graph, written by hand as Safe Args would give them.
 */
data class JodiTotalFragmentArgs(
    val marketID: String,
    val from: String,
    val gameName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = JodiTotalFragmentArgs(
            requireNotNull(bundle.getString("marketID")),
            requireNotNull(bundle.getString("from")),
            requireNotNull(bundle.getString("gameName"))
        )
    }
}
