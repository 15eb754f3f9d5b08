/*
 * Drives the Jodi Group screen through the activity: Add expands a typed jodi into its group with
 * every row at the typed points, and Bids and Points follow the rows. Removal, the submit guard
 * and payload, the per-field errors and the smaller groups of repeated digits are each tested from
 * a fresh launch.
 */
package com.renralio.myapp

import com.renralio.myapp.models.Game
import com.renralio.myapp.models.SendBody
import com.renralio.myapp.ui.fragments.home.fragments.JodiGroupFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JodiGroupFragmentTest {
    /**
     * Each digit of 12 is paired with its partner five away (1 with 6, 2 with 7), and the pairs
     * appear in both orders, giving eight jodis.
     */
    private val group = listOf("12", "17", "21", "26", "62", "67", "71", "76")

    @Test
    fun addShowsTheJodiGroupAndTotals() {
        val app = launch().get()
        app.add("12", "10")
        assertEquals(group.map { "$it 10" }, app.rows())
        assertEquals(listOf("8", "80"), listOf(app.text(R.id.tvBids), app.text(R.id.tvPoints)))
    }

    @Test
    fun removeTakesTheRowOut() {
        val app = launch().get()
        app.add("12", "10")
        // Removing the second row drops 17, which leaves 7 bids and 70 points.
        app.removeRow(1)
        assertEquals((group - "17").map { "$it 10" }, app.rows())
        assertEquals(listOf("7", "70"), listOf(app.text(R.id.tvBids), app.text(R.id.tvPoints)))
    }

    @Test
    fun submitNeedsRowsThenCarriesThem() {
        // The market extras set marketID "7" and from "close", which reach the payload as market
        // and mode.
        val app = launch(*market).get()
        app.click(R.id.final_submit)
        assertEquals("Please add userplay", dialogMessage())
        app.add("12", "10")
        app.click(R.id.final_submit)
        assertEquals(R.id.submitGameDialogFragment, app.nav.currentDestination!!.id)
        assertEquals(SendBody(2, group.map { Game(10, it, "close", 2) }, "7", "close"), app.args.getSerializable("sendBody"))
        assertEquals(listOf(8, 80), listOf(app.args.getInt("totalBids"), app.args.getInt("totalPoints")))
        assertEquals("Bids 8\nPoints 80", dialogMessage())
    }

    @Test
    fun eachFieldErrorBlocksTheAdd() {
        store("min_bid", 10)
        val app = launch().get()
        app.assertAddErrors(
            Triple("", "10", R.id.edNumber) to "Jodi number can't be empty",
            Triple("1", "10", R.id.edNumber) to "Please enter valid jodi",
            Triple("12", "", R.id.edAmount) to "Please Enter Points",
            Triple("12", "9", R.id.edAmount) to "Minimum Bid Amount is 10"
        )
    }

    @Test
    fun repeatedDigitsGiveSmallerGroups() {
        val app = launch().get()
        app.add("05", "10")
        assertEquals(listOf("05 10", "00 10", "50 10", "55 10"), app.rows())
        // Called with 0, the jodi 00 gives its group as plain integers, so 05 appears as 5.
        assertEquals(listOf(0, 5, 50, 55), JodiGroupFragment().getJodiGroupNumbers(0))
        assertEquals(listOf(16, 11, 61, 66), JodiGroupFragment().getJodiGroupNumbers(16))
    }
}
