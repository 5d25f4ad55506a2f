/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.belravel.memberships.data.model.response;

public class BlackLogo {
}
