/*
 * Stand-in for the clear identity verification SDK (a vendor SDK no registry serves): no identity check is made;
 * the verification screen answers at once as the real one does on success, with the member asid of the
 * identifier (or a new one) and a one-time auth code.
 */
package com.clearme.verification.sdk.data.model;

public abstract class IdentifierType {
    public static final class MemberAsid extends IdentifierType {
        private final String asid;

        public MemberAsid(String asid) { this.asid = asid; }

        public String getAsid() { return asid; }
    }

    public static final class Email extends IdentifierType {
        public Email(String email, EmailFlowType flowType) { }
    }
}
