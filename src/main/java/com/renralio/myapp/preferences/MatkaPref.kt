/*
 * Reads integers from the app-private "matka_pref" preferences; both getters behave alike, and a
 * key never written reads as 0.
 */
package com.renralio.myapp.preferences

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MatkaPref @Inject constructor(@ApplicationContext context: Context) {
    private val mPreferences = context.getSharedPreferences("matka_pref", Context.MODE_PRIVATE)

    fun getMinBid(key: String): Int = mPreferences.getInt(key, 0)

    fun getBalance(key: String): Int = mPreferences.getInt(key, 0)
}
