/*
 * Lets the user bet on a jodi total. Each add turns a one-digit total and a point amount into one
 * list row, plus a group of two-digit jodis that share those points evenly. Three lists move in
 * step: mGamesList holds one Game per add and feeds the adapter, mGamesListActual holds the
 * matching group at the same index, and mGamesListComplete is every group flattened. Removing a
 * row through the adapter callback drops that index from the first two lists and rebuilds the flat
 * list. Final submit packs both the row list and the flat list into the submit dialog's arguments.
 */
package com.renralio.myapp.ui.fragments.home.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.renralio.myapp.R
import com.renralio.myapp.databinding.FragmentJodiTotalBinding
import com.renralio.myapp.models.Game
import com.renralio.myapp.models.GameTotal
import com.renralio.myapp.models.SendBody
import com.renralio.myapp.models.SendBodyTotal
import com.renralio.myapp.preferences.MatkaPref
import com.renralio.myapp.ui.callbacks.OnGameTypeListener
import com.renralio.myapp.ui.dialogs.ErrorDialogFragment
import com.renralio.myapp.ui.fragments.home.adapters.GamesAddAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class JodiTotalFragment : Hilt_JodiTotalFragment(R.layout.fragment_jodi_total), View.OnClickListener, OnGameTypeListener {
    private var _binding: FragmentJodiTotalBinding? = null
    val mBinding get() = _binding!!

    val mArgs: JodiTotalFragmentArgs by navArgs()

    /**
     * Running sum of the amounts of all rows. It rises on add and falls by the amount passed to
     * removeGameType.
     */
    private var mTotalPoints: Int = 0
    private val mGamesList: ArrayList<Game> = ArrayList()
    /**
     * One group per row, kept at the same index as mGamesList, so a row's position also finds its
     * own jodis.
     */
    private val mGamesListActual: ArrayList<ArrayList<GameTotal>> = ArrayList()
    /**
     * Flattened view of every group. After a removal it is replaced, not edited.
     */
    private var mGamesListComplete: ArrayList<GameTotal> = ArrayList()
    /**
     * Built lazily the first time initView attaches it. It shares mGamesList, so
     * notifyDataSetChanged picks up edits to that list.
     */
    val mGamesAddAdapter: GamesAddAdapter by lazy {
        GamesAddAdapter(
            mGamesList,
            this,
            false
        )
    }

    @Inject
    lateinit var mPref: MatkaPref
    /**
     * Only assigned on final submit.
     */
    private lateinit var mSendBody: SendBody

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJodiTotalBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        mBinding.apply {
            add.setOnClickListener(this@JodiTotalFragment)
            finalSubmit.setOnClickListener(this@JodiTotalFragment)
            back.setOnClickListener(this@JodiTotalFragment)

            // The length filter caps the field at one character, which the add branch's length
            // check also requires. The second filter accepts input unchanged unless the existing
            // text plus the new text would pass two characters.
            edNumber.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(1),
                InputFilter { source, _, _, dest, _, _ ->
                    // Limit to 2 digits
                    if ((dest ?: "").length >= 2) {
                        return@InputFilter null
                    }
                    if (!(source != null && source.isNotEmpty())) {
                        return@InputFilter null
                    }
                    val compositeStr = dest.toString() + source
                    if (compositeStr.length > 2) {
                        compositeStr.substring(0, 2)
                    } else {
                        null
                    }
                })

            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                adapter = mGamesAddAdapter
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        val binding = mBinding
        // Clicks are ignored while the fragment has no activity.
        activity?.let {
            when (v?.id) {
                R.id.gameType, R.id.tvGameType -> {
                    val action =
                        JodiDigitsFragmentDirections.actionGlobalGameTypeDialogFragment("jodi_game")
                    findNavController().navigate(action)
                }

                R.id.back -> findNavController().popBackStack()
                R.id.add -> {
                    // Checks run in order and only the first failing field gets an error, so
                    // nothing is added until all of them pass.
                    when {
                        binding.edNumber.text.isNullOrEmpty() -> {
                            binding.edNumber.error = "Jodi total can't be empty"
                        }

                        binding.edNumber.text.length != 1 -> {
                            binding.edNumber.error = "Please enter valid jodi total"
                        }
                        binding.edAmount.text.isNullOrEmpty() -> {
                            binding.edAmount.error = "Please Enter Points"
                        }

                        // The amount is compared with the stored minimum bid read under the key
                        // "min_bid".
                        binding.edAmount.text.toString().toLong() < mPref.getMinBid("min_bid") -> {
                            binding.edAmount.error =
                                "Minimum Bid Amount is ${mPref.getMinBid("min_bid")}"
                        }

                        else -> {
                            val groupList = ArrayList<GameTotal>()
                            // A one-digit total always gives ten jodis. For example, 5 yields 05,
                            // 14, 23, 32, 41, 50, 69, 78, 87 and 96, so 100 points become ten
                            // entries of 10.0 each.
                            val listJodi = generateJodiNumbers(binding.edNumber.text.toString().toInt())
                            // The points are split evenly over every jodi of the chosen total
                            listJodi.forEach { number ->
                                mGamesListComplete.add(
                                    GameTotal(
                                        (binding.edAmount.text.toString().trim().toDouble()) / listJodi.size,
                                        number,
                                        "close",
                                        2
                                    )
                                )
                                // The same per-jodi entries also go into this row's own group,
                                // next to the flat list.
                                groupList.add(
                                    GameTotal(
                                        (binding.edAmount.text.toString().trim().toDouble()) / listJodi.size,
                                        number,
                                        "close",
                                        2
                                    )
                                )
                            }
                            // Every one-digit total yields jodis, so a group is added for each row
                            // and the indexes stay paired with mGamesList.
                            if (groupList.isNotEmpty()) {
                                mGamesListActual.add(groupList)
                            }

                            // The row keeps the whole amount, not the per-jodi share.
                            mTotalPoints += binding.edAmount.text.toString().toInt()
                            // The total is shown with a leading zero, so 5 becomes "05".
                            mGamesList.add(
                                Game(
                                    binding.edAmount.text.toString().trim().toInt(),
                                    "0" + binding.edNumber.text,
                                    "close",
                                    2
                                )
                            )
                            mGamesAddAdapter.notifyDataSetChanged()
                            // Clearing both fields readies the form for the next row.
                            binding.edNumber.text?.clear()
                            binding.edAmount.text?.clear()
                        }
                    }
                }

                R.id.final_submit -> {
                    // Submitting with no rows shows an error dialog instead of navigating.
                    if (mGamesListActual.size == 0) {
                        val bundle = Bundle()
                        val errorDialogFragment = ErrorDialogFragment()
                        bundle.putString("message", "Please add game")
                        errorDialogFragment.arguments = bundle
                        errorDialogFragment.show(childFragmentManager, "error")
                    } else {
                        // SendBody carries the one-per-row list and SendBodyTotal the split
                        // per-jodi list. Both use the market and source from the navigation
                        // arguments.
                        mSendBody = SendBody(2, mGamesList, mArgs.marketID, mArgs.from)
                        val sendBodyTotal = SendBodyTotal(
                            2,
                            mGamesListComplete,
                            mArgs.marketID,
                            mArgs.from
                        )
                        // The bid count is the number of rows, not of jodis, so one add of total 5
                        // counts as one bid.
                        val action =
                            JodiDigitsFragmentDirections.actionGlobalSubmitGameTotalJodiDialogFragment(
                                mSendBody,sendBodyTotal,mArgs.from,mArgs.gameName,
                                false
                            ).setTotalBids(mGamesList.size).setTotalPoints(mTotalPoints)
                        findNavController().navigate(action)
                    }
                }
                else -> {}
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun removeGameType(number: String, gameType: String, position: Int, totalPoints: Int) {
        // The position indexes both parallel lists, so the row and its jodi group leave together.
        mGamesList.removeAt(position)
        mGamesListActual.removeAt(position)

        // Rebuilding from the remaining groups drops exactly the removed row's jodis from the flat
        // list.
        mGamesListComplete = ArrayList(mGamesListActual.flatten())

        // Subtracts the amount passed by the adapter, then refreshes the bid and point labels.
        mTotalPoints -= totalPoints
        setFinalSubmitData(
            mGamesList.size,
            mTotalPoints
        )
        mGamesAddAdapter.notifyDataSetChanged()
    }

    override fun onCrossingInserted(amount: String, number: String, position: Int) {
    }

    fun setFinalSubmitData(totalBids: Int, totalPoints: Int) {
        mBinding.apply {
            tvBids.text = totalBids.toString()
            tvPoints.text = totalPoints.toString()
        }

    }

    override fun updateSubmitResult(totalPoints: Int) {
        // Shows the fragment's own running total; the argument is not used.
        setFinalSubmitData(mGamesList.size, mTotalPoints)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the shown balance each time the fragment comes back to the foreground.
        mBinding.tvAmount.text = mPref.getBalance("balance").toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, mBinding throws, so no view access may happen past onDestroy.
        _binding = null
    }

    /**
     * Scans 00 to 99 and keeps a number when its digit sum equals the target or, written as text,
     * ends with the target's digits.
     */
    fun generateJodiNumbers(targetSum: Int): List<String> {
        val jodiList = mutableListOf<String>()

        for (i in 0 until 100) { // Iterate through all possible 2-digit numbers
            val numStr = i.toString().padStart(2, '0') // Convert to 2-digit number
            val digitSum = numStr[0].digitToInt() + numStr[1].digitToInt() // Sum of both digits

            // Digit sums run from 0 to 18, so the suffix test adds the sum target plus 10. Target
            // 3 matches sums 3 and 13, giving 03 and 49 among others; target 0 matches sums 0 and
            // 10.
            if (digitSum == targetSum || digitSum.toString().endsWith(targetSum.toString())) {
                jodiList.add(numStr)
            }
        }

        return jodiList
    }
}
