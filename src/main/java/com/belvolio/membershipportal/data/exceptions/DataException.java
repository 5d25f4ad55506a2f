/*
 * Declares an unchecked exception type with no fields or constructors of its own.
 */
package com.belvolio.membershipportal.data.exceptions;

public final class DataException extends RuntimeException {

}
