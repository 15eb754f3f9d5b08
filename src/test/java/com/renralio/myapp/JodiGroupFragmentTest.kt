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
        app.removeRow(1)
        assertEquals((group - "17").map { "$it 10" }, app.rows())
        assertEquals(listOf("7", "70"), listOf(app.text(R.id.tvBids), app.text(R.id.tvPoints)))
    }

    @Test
    fun submitNeedsRowsThenCarriesThem() {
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
        for ((input, error) in listOf(
            listOf("", "10", R.id.edNumber) to "Jodi number can't be empty",
            listOf("1", "10", R.id.edNumber) to "Please enter valid jodi",
            listOf("12", "", R.id.edAmount) to "Please Enter Points",
            listOf("12", "9", R.id.edAmount) to "Minimum Bid Amount is 10"
        )) {
            app.add(input[0] as String, input[1] as String)
            assertEquals(error, app.error(input[2] as Int))
        }
        assertEquals(emptyList<String>(), app.rows())
    }

    @Test
    fun repeatedDigitsGiveSmallerGroups() {
        val app = launch().get()
        app.add("05", "10")
        assertEquals(listOf("05 10", "00 10", "50 10", "55 10"), app.rows())
        assertEquals(listOf(0, 5, 50, 55), JodiGroupFragment().getJodiGroupNumbers(0))
        assertEquals(listOf(16, 11, 61, 66), JodiGroupFragment().getJodiGroupNumbers(16))
    }
}
