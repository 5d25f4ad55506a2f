/*
 * Keeps the signed-in member's details in a private shared preferences file. storeMemberInfo
 * writes the Archtics and host members under backend-prefixed keys, together with a member id, a
 * global user id and a dirty flag, and getMemberInfoFromStorage reads one backend back.
 * updateUserInfo marks the data dirty and fetches it again in the background; only a stored fetch
 * clears the flag. The terms-of-use request flag lives in memory only.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.authenticationsdk.Either;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMMemberInfo;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** The signed-in member's ids and details per backend, kept in shared preferences. */
public class UserInfoManager {
    private static final String MEMBER_ID = "member_id";
    private static final String GLOBAL_USER_ID = "global_user_id";
    private static final String DIRTY = "member_info_dirty";
    private static UserInfoManager sInstance;

    private final SharedPreferences preferences;
    /**
     * Held in memory only, so it starts false in every process and is not reset by
     * storeMemberInfo.
     */
    private boolean termOfUseRequested;

    public static final class MemberInfo {
        public final String memberId, firstName, lastName, email, phone;

        public MemberInfo(String memberId, String firstName, String lastName, String email, String phone) {
            this.memberId = memberId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
        }

        public String getMemberId() { return memberId; }

        public String getFirstName() { return firstName; }

        public String getEmail() { return email; }
    }

    private UserInfoManager(Context context) {
        preferences = context.getSharedPreferences("tickets_user_info", Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserInfoManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public String getMemberId() {
        return preferences.getString(MEMBER_ID, "");
    }

    public String getGlobalUserId() {
        return preferences.getString(GLOBAL_USER_ID, "");
    }

    public boolean isTermOfUseRequested() {
        return termOfUseRequested;
    }

    public void requestTermsOfUse() {
        termOfUseRequested = true;
    }

    public void cancelTermsOfUseRequest() {
        termOfUseRequested = false;
    }

    /** Stores the member of each backend; the Archtics member's id is the member id when there is one. */
    public void storeMemberInfo(TMMemberInfo memberInfo) {
        TMMemberInfo.ArchticsMember archtics = memberInfo.getArchticsMember();
        TMMemberInfo.HostMember host = memberInfo.getHostMember();
        // Clearing first drops every stored key, including a backend missing from this result and
        // any terms-of-use entries, so the file holds only this member.
        SharedPreferences.Editor editor = preferences.edit().clear();
        if (archtics != null) {
            put(editor, TMLoginApi.BackendName.ARCHTICS, new MemberInfo(archtics.getMemberId(), archtics.getFirstName(),
                    archtics.getLastName(), archtics.getEmail(), archtics.getPhone()));
        }
        if (host != null) {
            put(editor, TMLoginApi.BackendName.HOST, new MemberInfo(host.getMemberId(), host.getFirstName(),
                    host.getLastName(), host.getEmail(), host.getPhone()));
        }
        // Example: Archtics id A and host id H give member id A and global id H; with only a host
        // member both are H. With no member id at all both are null, which removes the keys, so
        // the getters return their empty default.
        String memberId = archtics != null && archtics.getMemberId() != null ? archtics.getMemberId()
                : host != null ? host.getMemberId() : null;
        String globalUserId = host != null && host.getMemberId() != null ? host.getMemberId() : memberId;
        // DIRTY is reset here, so a successful fetch ends the stale state that updateUserInfo set.
        editor.putString(MEMBER_ID, memberId).putString(GLOBAL_USER_ID, globalUserId).putBoolean(DIRTY, false).apply();
    }

    private static void put(SharedPreferences.Editor editor, TMLoginApi.BackendName backend, MemberInfo info) {
        // Keys look like ARCHTICS_memberId or HOST_email; getMemberInfoFromStorage reads back the
        // same prefixes.
        editor.putString(backend.name() + "_memberId", info.memberId)
                .putString(backend.name() + "_firstName", info.firstName)
                .putString(backend.name() + "_lastName", info.lastName)
                .putString(backend.name() + "_email", info.email)
                .putString(backend.name() + "_phone", info.phone);
    }

    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backend) {
        String prefix = backend.name() + "_";
        String memberId = preferences.getString(prefix + "memberId", null);
        // A backend counts as stored only when its member id is; the other fields may still be
        // null.
        if (memberId == null) {
            return null;
        }
        return new MemberInfo(memberId, preferences.getString(prefix + "firstName", null),
                preferences.getString(prefix + "lastName", null), preferences.getString(prefix + "email", null),
                preferences.getString(prefix + "phone", null));
    }

    /** The terms of use text stored for members that sign in to Archtics only, or null. */
    public String getTermsOfUse() {
        return preferences.getString("terms_of_use", null);
    }

    public String getTermsOfUseVersion() {
        return preferences.getString("terms_of_use_version", null);
    }

    /** Fetches the member's details again and stores them when they come. */
    public void updateUserInfo(TMAuthentication authentication) {
        // Marked dirty before the fetch starts; if the fetch yields an error, the flag stays set.
        preferences.edit().putBoolean(DIRTY, true).apply();
        // Runs in a new scope on the IO dispatcher; the lambda returns Unit.INSTANCE because the
        // Kotlin callback type expects a Unit result.
        authentication.fetchUserDetails(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), result -> {
            if (result instanceof Either.Data) {
                storeMemberInfo(((Either.Data<TMMemberInfo>) result).getData());
            }
            return Unit.INSTANCE;
        });
    }

    /** Whether the stored details are stale, so the next load asks for them again. */
    public boolean refreshMemberInfoIfDirty() {
        // False when the flag has never been written or after clear.
        return preferences.getBoolean(DIRTY, false);
    }

    public void clear() {
        preferences.edit().clear().apply();
        // The in-memory flag is reset too, because clearing the preferences does not touch it.
        termOfUseRequested = false;
    }
}
