/*
 * Builds an alert titled with the gameName argument that shows the bid and point counts.
 */
package com.renralio.myapp.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renralio.myapp.R

/**
 * A plain stand-in for the submit step, opened by both submit actions: it shows the game name and
 * the totals it was given, and sends nothing.
 */
class SubmitGameDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("gameName"))
            .setMessage(
                "${getString(R.string.bids)} ${args.getInt("totalBids")}\n" +
                    "${getString(R.string.points)} ${args.getInt("totalPoints")}"
            )
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
