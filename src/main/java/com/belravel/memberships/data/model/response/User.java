package com.belravel.memberships.data.model.response;

/**
 * Gson target for the "user" object of a reservation; no key of it is read.
 */
public class User {
}
