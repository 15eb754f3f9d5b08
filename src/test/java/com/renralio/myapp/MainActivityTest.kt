/*
 * Shared helpers launch MainActivity under Robolectric with string extras, reach its nav
 * controller, the shown screen and the current arguments, and act as a user by typing, clicking
 * and reading rows. Each click idles the main looper so posted work and navigation finish before
 * the assertions. The activity tests check which screen opens with which arguments, Back through
 * both screens, and the balance label refreshing on resume.
 */
package com.renralio.myapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.renralio.myapp.ui.fragments.home.fragments.JodiGroupFragment
import com.renralio.myapp.ui.fragments.home.fragments.JodiGroupFragmentArgs
import com.renralio.myapp.ui.fragments.home.fragments.JodiTotalFragment
import com.renralio.myapp.ui.fragments.home.fragments.JodiTotalFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Spread into launch to give either screen marketID "7", from "close" and gameName "Milan".
 */
val market = arrayOf("marketID" to "7", "from" to "close", "gameName" to "Milan")

/**
 * setup drives create, start and resume, so the views exist before a test types into them.
 */
fun launch(vararg extras: Pair<String, String>) = Robolectric.buildActivity(
    MainActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
        extras.forEach { (key, value) -> putExtra(key, value) }
    }).setup()

/**
 * commit writes synchronously, so the value is there before the next read; mode 0 is MODE_PRIVATE.
 */
fun store(key: String, value: Int) = RuntimeEnvironment.getApplication()
    .getSharedPreferences("matka_pref", 0).edit().putInt(key, value).commit()

val MainActivity.nav get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
/**
 * Navigation makes the shown destination its host's primary child, so this is the current screen.
 */
val MainActivity.screen get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
val MainActivity.args get() = nav.currentBackStackEntry!!.arguments!!

fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun MainActivity.error(id: Int) = findViewById<TextView>(id).error?.toString()
/**
 * Only the most recent alert is read, so each check must directly follow the dialog it expects.
 */
fun dialogMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

/**
 * parent narrows the search, because every row has its own R.id.remove.
 */
fun MainActivity.click(id: Int, parent: View = window.decorView) {
    parent.findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun MainActivity.add(number: String, points: String) {
    findViewById<EditText>(R.id.edNumber).setText(number)
    findViewById<EditText>(R.id.edAmount).setText(points)
    click(R.id.add)
}

/**
 * Reads the attached row views in display order, each as "number points".
 */
fun MainActivity.rows() = findViewById<RecyclerView>(R.id.recyclerView).run {
    (0 until childCount).map { getChildAt(it) }
        .map { "${it.findViewById<TextView>(R.id.tvGameNumber).text} ${it.findViewById<TextView>(R.id.tvGamePoints).text}" }
}

/** Each case types a jodi and points, clicks Add, and expects its error on its field; no row is added. */
fun MainActivity.assertAddErrors(vararg cases: Pair<Triple<String, String, Int>, String>) {
    for ((input, message) in cases) {
        add(input.first, input.second)
        assertEquals(message, error(input.third))
    }
    assertEquals(emptyList<String>(), rows())
}

/**
 * position counts laid-out children, which matches list order while no row is scrolled off.
 */
fun MainActivity.removeRow(position: Int) =
    click(R.id.remove, findViewById<RecyclerView>(R.id.recyclerView).getChildAt(position))

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startOpensEitherScreenWithTheLaunchArguments() {
        assertEquals(JodiGroupFragmentArgs("0", "close", "Jodi Group"), (launch().get().screen as JodiGroupFragment).mArgs)
        val total = launch("jodiTotal" to "", *market).get()
        assertEquals(JodiTotalFragmentArgs("7", "close", "Milan"), (total.screen as JodiTotalFragment).mArgs)
    }

    @Test
    fun backLeavesEachScreen() {
        val app = launch("jodiTotal" to "").get()
        app.click(R.id.back)
        assertEquals(R.id.jodiGroupFragment, app.nav.currentDestination!!.id)
        app.click(R.id.back)
        // The second Back empties the stack, so no destination remains.
        assertNull(app.nav.currentDestination)
    }

    @Test
    fun balanceIsReadOnEachResume() {
        store("balance", 250)
        assertEquals("250", launch().get().text(R.id.tvAmount))
        val total = launch("jodiTotal" to "")
        store("balance", 300)
        // A balance stored after launch appears only after resume, which shows that it is read
        // again at that point.
        total.pause().resume()
        assertEquals("300", total.get().text(R.id.tvAmount))
    }
}
