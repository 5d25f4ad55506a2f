package com.dranotix.tickets.login

import android.content.Context

class UserInfoManager private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("tickets_user_info", Context.MODE_PRIVATE)

    data class MemberInfo(
        val memberId: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?
    )

    var memberId: String?
        get() = preferences.getString(MEMBER_ID, null)
        set(value) = preferences.edit().putString(MEMBER_ID, value).apply()

    val globalUserId: String
        get() = preferences.getString(GLOBAL_USER_ID, null) ?: ""

    var isTermOfUseRequested = false
        private set

    fun requestTermsOfUse() {
        isTermOfUseRequested = true
    }

    fun cancelTermsOfUseRequest() {
        isTermOfUseRequested = false
    }

    fun storeMemberInfo(backendName: TMLoginApi.BackendName, memberInfo: MemberInfo?) {
        preferences.edit().apply {
            listOf("memberId" to memberInfo?.memberId, "firstName" to memberInfo?.firstName,
                "lastName" to memberInfo?.lastName, "email" to memberInfo?.email, "phone" to memberInfo?.phone)
                .forEach { (key, value) -> putString("${backendName.name}_$key", value) }
            putBoolean(DIRTY, false)
        }.apply()
    }

    fun getMemberInfoFromStorage(backendName: TMLoginApi.BackendName): MemberInfo? {
        val memberId = preferences.getString("${backendName.name}_memberId", null) ?: return null
        fun value(key: String) = preferences.getString("${backendName.name}_$key", null)
        return MemberInfo(memberId, value("firstName"), value("lastName"), value("email"), value("phone"))
    }

    fun markDirty() {
        preferences.edit().putBoolean(DIRTY, true).apply()
    }

    /** Whether the stored member info is stale, so the next load fetches it again. */
    fun refreshMemberInfoIfDirty(): Boolean = preferences.getBoolean(DIRTY, false)

    fun clear() {
        preferences.edit().clear().apply()
        isTermOfUseRequested = false
    }

    companion object {
        private const val MEMBER_ID = "member_id"
        private const val GLOBAL_USER_ID = "global_user_id"
        private const val DIRTY = "member_info_dirty"
        private var instance: UserInfoManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): UserInfoManager =
            instance ?: UserInfoManager(context!!.applicationContext).also { instance = it }
    }
}
