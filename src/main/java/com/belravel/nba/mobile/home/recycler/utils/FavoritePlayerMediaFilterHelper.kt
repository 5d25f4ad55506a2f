/*
 * Stores each player's chosen filters as a JSON array string under the player's name in private
 * SharedPreferences. Saving again under the same name replaces the earlier list.
 */
package com.belravel.nba.mobile.home.recycler.utils

import android.content.Context
import org.json.JSONArray

/**
 * Keeps the media filters the user chose for each favorite player, by the player's name.
 */
class FavoritePlayerMediaFilterHelper(context: Context) {
    private val prefs = context.getSharedPreferences("favorite_player_media_filters", Context.MODE_PRIVATE)

    fun getCachedUserSelectedFilters(name: String): ArrayList<String> {
        // A name with nothing saved reads as "[]" and yields an empty list.
        val saved = JSONArray(prefs.getString(name, "[]"))
        return ArrayList((0 until saved.length()).map { saved.getString(it) })
    }

    fun cacheUserSelectedCategories(filters: List<String>, name: String) {
        // apply() writes to disk asynchronously; the new value is readable at once through prefs.
        prefs.edit().putString(name, JSONArray(filters).toString()).apply()
    }
}
