/*
 * Puts a navigation host built in code on the content view, with the launch extras as its start
 * arguments.
 */
package com.renralio.myapp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the nav graph. The launch intent's extras (marketID, from, gameName) become the arguments
 * of the opened screen: Jodi Group, or Jodi Total when the extra "jodiTotal" is given.
 */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the host and its back stack itself, so
        // building another one is skipped.
        if (savedInstanceState != null) return
        val host = NavHostFragment.create(R.navigation.nav_graph, intent.extras)
        // commitNow attaches the host at once, so navController is ready for the navigate call
        // below.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
        if (intent.hasExtra("jodiTotal")) {
            host.navController.navigate(R.id.jodiTotalFragment, intent.extras)
        }
    }
}
