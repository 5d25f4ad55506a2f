/*
 * Declares a type with no fields, so Gson skips every JSON key.
 */
package com.belravel.memberships.data.model.response;

public class WhiteLogo {

}
