/*
 * Builds the requests for the nav graph's global actions: each factory packs its values into a
 * Bundle under fixed keys, and the destination reads those keys back. Action holds the action id
 * and that bundle, and its setters write into the same bundle and return the action, so the totals
 * can be chained on before navigating.
 */
package com.renralio.myapp.ui.fragments.home.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.renralio.myapp.R
import com.renralio.myapp.models.SendBody
import com.renralio.myapp.models.SendBodyTotal

/**
 * The nav graph's global actions, written by hand; the totals are set by chained setters, as in
 * Safe Args' Java output.
 */
class JodiDigitsFragmentDirections private constructor() {
    class Action(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId

        override fun getArguments() = arguments

        /**
         * setTotalBids(8).setTotalPoints(80) yields one action whose bundle holds both values.
         */
        fun setTotalBids(totalBids: Int) = apply { arguments.putInt("totalBids", totalBids) }

        fun setTotalPoints(totalPoints: Int) = apply { arguments.putInt("totalPoints", totalPoints) }
    }

    companion object {
        fun actionGlobalGameTypeDialogFragment(gameType: String) =
            Action(R.id.action_global_gameTypeDialogFragment, bundleOf("gameType" to gameType))

        /**
         * SendBody is Serializable, so bundleOf stores it with putSerializable under "sendBody".
         */
        fun actionGlobalSubmitGameDialogFragment(
            sendBody: SendBody, from: String, gameName: String, isCrossing: Boolean
        ) = Action(
            R.id.action_global_submitGameDialogFragment,
            bundleOf("sendBody" to sendBody, "from" to from, "gameName" to gameName, "isCrossing" to isCrossing)
        )

        /**
         * Carries both forms of the bids: the typed bids in sendBody and their spread jodis in
         * sendBodyTotal.
         */
        fun actionGlobalSubmitGameTotalJodiDialogFragment(
            sendBody: SendBody, sendBodyTotal: SendBodyTotal, from: String, gameName: String,
            isCrossing: Boolean
        ) = Action(
            R.id.action_global_submitGameTotalJodiDialogFragment,
            bundleOf(
                "sendBody" to sendBody, "sendBodyTotal" to sendBodyTotal, "from" to from,
                "gameName" to gameName, "isCrossing" to isCrossing
            )
        )
    }
}
