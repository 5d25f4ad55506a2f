/*
 * Input type whose marshaller call always throws a NullPointerException, because throwing null
 * does so in Java.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputType;

public final class StubFilter implements InputType {

    @Override
    public InputFieldMarshaller marshaller() {
        throw null;
    }
}
