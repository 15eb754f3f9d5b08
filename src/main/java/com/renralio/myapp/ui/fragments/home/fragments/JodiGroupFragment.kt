/*
 * Lets the user bet on a whole group of jodis at once and then submit them. On add, the entered
 * two-digit jodi is expanded by getJodiGroupNumbers into up to eight related jodis. Each becomes a
 * Game carrying the same points, and is appended to mGamesList, which GamesAddAdapter shows.
 * mTotalPoints keeps the running sum of those points. The adapter calls back through
 * OnGameTypeListener to remove entries or refresh the totals. Final submit wraps the list, plus
 * the market and mode from the navigation arguments, into a SendBody and opens the submit dialog
 * with the bid count and total.
 */
package com.renralio.myapp.ui.fragments.home.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renralio.myapp.R
import com.renralio.myapp.databinding.FragmentJodiGroupBinding
import com.renralio.myapp.models.Game
import com.renralio.myapp.models.SendBody
import com.renralio.myapp.preferences.MatkaPref
import com.renralio.myapp.ui.callbacks.OnGameTypeListener
import com.renralio.myapp.ui.dialogs.ErrorDialogFragment
import com.renralio.myapp.ui.fragments.home.adapters.GamesAddAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class JodiGroupFragment : Hilt_JodiGroupFragment(R.layout.fragment_jodi_group), View.OnClickListener,
    OnGameTypeListener {
    /**
     * Set in onCreateView and cleared in onDestroy; mBinding throws a NullPointerException if read
     * outside that span.
     */
    private var _binding: FragmentJodiGroupBinding? = null
    @Inject
    lateinit var mPref: MatkaPref
    val mBinding get() = _binding!!

    var mSendBody: SendBody? = null
    /**
     * Sum of the points of every Game in mGamesList: raised once per group member on add and
     * lowered in removeGameType.
     */
    var mTotalPoints = 0

    val mArgs by navArgs<JodiGroupFragmentArgs>()

    /**
     * Handed to the adapter at creation, so after each change here the adapter must be told with
     * notifyDataSetChanged.
     */
    val mGamesList = arrayListOf<Game>()

    val mGamesAddAdapter by lazy {
        GamesAddAdapter(mGamesList, this@JodiGroupFragment, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJodiGroupBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        with(mBinding) {
            add.setOnClickListener(this@JodiGroupFragment)
            finalSubmit.setOnClickListener(this@JodiGroupFragment)
            back.setOnClickListener(this@JodiGroupFragment)
            // LengthFilter comes first and caps the field at two characters; the second filter
            // returns null to keep an edit as typed and only returns text when the combined input
            // would pass two characters.
            edNumber.filters = arrayOf(InputFilter.LengthFilter(2), object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    if (dest?.length ?: 0 >= 2) return null
                    if (source != null && source.length > 0) {
                        val newInput = dest.toString() + source
                        // Only cut the input down when it grows beyond two characters
                        return if (newInput.length > 2) newInput.substring(0, 2) else null
                    }
                    return null
                }
            })

            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerView.adapter = mGamesAddAdapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        with(mBinding) {
            activity?.let {
                when (v?.id) {
                    R.id.gameType, R.id.tvGameType -> {
                        JodiDigitsFragmentDirections.actionGlobalGameTypeDialogFragment(
                            "jodi_game"
                        ).let { action ->
                            findNavController().navigate(action)
                        }
                    }

                    R.id.add -> {
                        // Checks run in order and stop at the first failure, so only one field
                        // shows an error at a time.
                        if (edNumber.text.isNullOrEmpty()) {
                            edNumber.error = "Jodi number can't be empty"
                        } else if (edNumber.text.length != 2) {
                            edNumber.error = "Please enter valid jodi"
                        } else if (edAmount.text.isNullOrEmpty()) {
                            edAmount.error = "Please Enter Points"
                        } else if (edAmount.text.toString().toLong() < mPref.getMinBid("min_bid")) {
                            edAmount.error =
                                "Minimum Bid Amount is ${mPref.getMinBid("min_bid")}"
                        } else {
                            // For example, 12 expands to 12, 17, 21, 26, 62, 67, 71, 76, each
                            // getting the full entered points.
                            val jodiGroup: List<Int> = getJodiGroupNumbers(edNumber.text.toString().toInt())
                            for(jodi in jodiGroup) {
                                // Values below 10 (such as 5 from jodi 50) are padded back to "05"
                                // so every stored number has two digits.
                                val game = Game(
                                    points = edAmount.text.toString().trim().toInt(),
                                    number = if (jodi.toString().length == 2) jodi.toString() else "0${jodi}",
                                    gameType = "close",
                                    is_digit_based = 2
                                )
                                mGamesList.add(game)
                                // The amount is added once per group member, so 10 points on jodi
                                // 12 adds 80 to the total.
                                mTotalPoints += edAmount.text.toString().toInt()
                            }

                            mGamesAddAdapter.notifyDataSetChanged()
                            edNumber.text.clear()
                            edAmount.text.clear()
                        }
                    }

                    R.id.final_submit -> {
                        // Submitting an empty list shows an error dialog instead of navigating.
                        if (mGamesList.size == 0) {
                            val bundle = Bundle()
                            val errorDialogFragment = ErrorDialogFragment()
                            bundle.putString("message", "Please add userplay")
                            errorDialogFragment.arguments = bundle
                            errorDialogFragment.show(childFragmentManager, "error")
                        } else {
                            mSendBody = SendBody(
                                gameType = 2,
                                games = mGamesList,
                                market = mArgs.marketID,
                                mode = mArgs.from
                            )
                            // The bid count is the number of expanded games, not the number of
                            // jodis the user typed.
                            val action =
                                JodiDigitsFragmentDirections.actionGlobalSubmitGameDialogFragment(
                                    mSendBody!!,
                                    mArgs.from,
                                    mArgs.gameName,
                                    false
                                ).setTotalBids(mGamesList.size).setTotalPoints(mTotalPoints)
                            findNavController().navigate(action)
                        }
                    }

                    R.id.back -> {
                        findNavController().popBackStack()
                    }
                    else -> {}
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun removeGameType(number: String, gameType: String?, position: Int, totalPoints: Int) {
        mGamesList.removeAt(position)
        mTotalPoints -= totalPoints
        setFinalSubmitData(mGamesList.size, mTotalPoints)
        mGamesAddAdapter.notifyDataSetChanged()
    }

    fun setFinalSubmitData(totalBids: Int, totalPoints: Int) {
        with(mBinding) {
            tvBids.text = totalBids.toString()
            tvPoints.text = totalPoints.toString()
        }
    }

    /**
     * Ignores the passed value and shows the fragment's own count and running total.
     */
    override fun updateSubmitResult(totalPoints: Int) {
        setFinalSubmitData(mGamesList.size, mTotalPoints)
    }

    override fun onCrossingInserted(amount: String, number: String, position: Int) {

    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the balance is current again after returning from the
        // submit dialog.
        mBinding.tvAmount.text = mPref.getBalance("balance").toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Builds the group from four pairs: the jodi, its swap, each with the first digit plus 5, each
     * with the second digit plus 5. The +5 steps wrap mod 10. In every pair, the second value also
     * has the units digit shifted by 5.
     */
    fun getJodiGroupNumbers(jodi: Int): List<Int> {
        // Ensure the jodi is a two-digit string
        val jodiStr = jodi.toString().padStart(2, '0')

        // Extract digits
        val first = jodiStr[0].digitToInt()
        // Padding to two characters makes inputs below 10 give a leading digit of 0.
        val second = jodiStr[1].digitToInt()

        // Original
        val original = listOf(first * 10 + second, first * 10 + ((second + 5) % 10))

        // Swapped
        val swapped = listOf(second * 10 + first, second * 10 + ((first + 5) % 10))

        // Plus 5 on each digit (mod 10)
        val plusFive = listOf(
            ((first + 5) % 10) * 10 + second,
            ((first + 5) % 10) * 10 + ((second + 5) % 10)
        )
        
        // Plus 5 on each digit (mod 10) for reverse  number
        val plusFiveSwapped = listOf(
            ((second + 5) % 10) * 10 + first,
            ((second + 5) % 10) * 10 + ((first + 5) % 10)
        )

        // distinct() keeps first-seen order and drops repeats: 55 yields only 55, 50, 5, 0.
        return (original + swapped + plusFive + plusFiveSwapped).distinct()
    }
}
