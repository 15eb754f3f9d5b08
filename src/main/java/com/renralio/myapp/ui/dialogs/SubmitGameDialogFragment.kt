package com.renralio.myapp.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renralio.myapp.R

/**
 * Both submit actions open this dialog: it shows the game name and the totals it was given.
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
