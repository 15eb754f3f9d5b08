/*
 * Checks the Jodi Total screen, which the jodiTotal extra opens. A typed digit shows as one padded
 * row, and on submit it becomes the ten jodis whose digit sum ends in that digit, each getting a
 * tenth of the points. The typed rows also travel unchanged as a SendBody beside the spread
 * SendBodyTotal.
 */
package com.renralio.myapp

import com.renralio.myapp.models.Game
import com.renralio.myapp.models.GameTotal
import com.renralio.myapp.models.SendBody
import com.renralio.myapp.models.SendBodyTotal
import com.renralio.myapp.ui.fragments.home.fragments.JodiTotalFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JodiTotalFragmentTest {
    /**
     * The digit sum of each jodi ends in 5, for example 0+5 and 6+9=15.
     */
    private val total5 = listOf("05", "14", "23", "32", "41", "50", "69", "78", "87", "96")
    private val total7 = listOf("07", "16", "25", "34", "43", "52", "61", "70", "89", "98")

    /**
     * Submits, checks that the total-jodi submit dialog opened, and returns the spread payload.
     */
    private fun submitted(app: MainActivity): SendBodyTotal {
        app.click(R.id.final_submit)
        assertEquals(R.id.submitGameTotalJodiDialogFragment, app.nav.currentDestination!!.id)
        return app.args.getSerializable("sendBodyTotal") as SendBodyTotal
    }

    @Test
    fun addShowsOneRowAndTotals() {
        // Only the presence of jodiTotal matters; its value is empty.
        val app = launch("jodiTotal" to "").get()
        app.add("5", "100")
        assertEquals(listOf("05 100"), app.rows())
        assertEquals(listOf("1", "100"), listOf(app.text(R.id.tvBids), app.text(R.id.tvPoints)))
    }

    @Test
    fun removeInTheMiddleDropsThatAddsJodis() {
        val app = launch("jodiTotal" to "").get()
        app.add("5", "100")
        app.add("3", "50")
        app.add("7", "20")
        // Removing the middle row drops the total 3 and its jodis. Total 5 keeps 100/10 = 10.0 per
        // jodi and total 7 gets 20/10 = 2.0, in the order they were added.
        app.removeRow(1)
        assertEquals(listOf("05 100", "07 20"), app.rows())
        assertEquals(listOf("2", "120"), listOf(app.text(R.id.tvBids), app.text(R.id.tvPoints)))
        assertEquals(total5.map { GameTotal(10.0, it, "close", 2) } + total7.map { GameTotal(2.0, it, "close", 2) },
            submitted(app).games)
    }

    @Test
    fun submitNeedsRowsThenCarriesTheJodis() {
        val app = launch("jodiTotal" to "", *market).get()
        app.click(R.id.final_submit)
        // With no rows, submit shows this message.
        assertEquals("Please add game", dialogMessage())
        app.add("5", "100")
        assertEquals(SendBodyTotal(2, total5.map { GameTotal(10.0, it, "close", 2) }, "7", "close"), submitted(app))
        // sendBody keeps the typed total as whole points, padded to "05".
        assertEquals(SendBody(2, listOf(Game(100, "05", "close", 2)), "7", "close"), app.args.getSerializable("sendBody"))
        assertEquals(listOf(1, 100), listOf(app.args.getInt("totalBids"), app.args.getInt("totalPoints")))
    }

    @Test
    fun eachFieldErrorBlocksTheAdd() {
        store("min_bid", 10)
        val app = launch("jodiTotal" to "").get()
        app.assertAddErrors(
            Triple("", "10", R.id.edNumber) to "Jodi total can't be empty",
            Triple("5", "", R.id.edAmount) to "Please Enter Points",
            Triple("5", "9", R.id.edAmount) to "Minimum Bid Amount is 10"
        )
    }

    @Test
    fun totalsZeroAndNineGiveTenJodis() {
        // First digits run from 0 to 9, each paired with the second digit that brings the last
        // digit of the sum to the total.
        assertEquals(listOf("00", "19", "28", "37", "46", "55", "64", "73", "82", "91"), JodiTotalFragment().generateJodiNumbers(0))
        assertEquals(listOf("09", "18", "27", "36", "45", "54", "63", "72", "81", "90"), JodiTotalFragment().generateJodiNumbers(9))
    }
}
