/*
 * Stores the portal user data and the team info as JSON strings in one private SharedPreferences
 * file, using Gson in both directions. Each getter reads its key and parses the JSON back. Each
 * saver replaces its key with the new JSON.
 */
package com.belvolio.membershipportal.data.core

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.domain.model.TeamInfo

class PortalPreferences(context: Context) {

    internal val sharedPreferences = context.getSharedPreferences("membership_portal.preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getPortalUserData(): PortalUserData {
        // When nothing has been saved, the default "{}" is parsed into an object with no fields
        // set, not into null.
        return gson.fromJson(sharedPreferences.getString(PREFS_USER_DATA, "{}"), PortalUserData::class.java)
    }

    fun savePortalUserData(value: PortalUserData) {
        // By default the core-ktx edit block applies the change asynchronously.
        sharedPreferences.edit {
            putString(PREFS_USER_DATA, gson.toJson(value))
        }
    }

    fun saveTeamInfo(value: TeamInfo) {
        sharedPreferences.edit {
            putString(PREFS_TEAM_INFO, gson.toJson(value))
        }
    }

    fun getTeamInfo() : TeamInfo {
        return gson.fromJson(sharedPreferences.getString(PREFS_TEAM_INFO, "{}"), TeamInfo::class.java)
    }

    companion object {
        const val PREFS_USER_DATA: String = "membership_portal.preferences.portal_user_data"
        const val PREFS_TEAM_INFO: String = "membership_portal.preferences.team_info"
    }
}
