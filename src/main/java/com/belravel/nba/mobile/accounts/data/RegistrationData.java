/*
 * AuthenticateUserMethod turns every entry into one child element named by its key, so only String
 * values may be stored. Keys therefore have to be the element names the service expects.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a user fills in to register an account, kept under the SSO profile's field names.
 */
public class RegistrationData extends HashMap<String, Object> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a field rather than a map entry, so it names the account element instead of becoming
	 * a child.
	 */
	public AuthenticationType authenticationType;

	public RegistrationData() {
		// With no argument the type is JANRAIN. YCRegisterAccountActivity passes BELRAVEL
		// explicitly.
		this(AuthenticationType.JANRAIN);
	}

	public RegistrationData(AuthenticationType authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getEmail() { return (String) get("EmailAddress"); }
	public void setEmail(String email) { put("EmailAddress", email); }
	public String getPassword() { return (String) get("Password"); }
	public void setPassword(String password) { put("Password", password); }
	public String getFirst() { return (String) get("FirstName"); }
	public void setFirst(String first) { put("FirstName", first); }
	public String getLast() { return (String) get("LastName"); }
	public void setLast(String last) { put("LastName", last); }
	/**
	 * Phone, DOB and gender have no setters; they go in through put under these same keys.
	 */
	public String getPhoneNo() { return (String) get("PhoneNumber"); }
	public String getDob() { return (String) get("DOB"); }
	public String getGender() { return (String) get("Gender"); }
}
