/*
 * Input object for a boolean filter; its marshaller writes the eq and ne keys only when their
 * Input is defined, so conditions that were never set are left out of the request.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

public final class BooleanFilter implements InputType {
    private Input<Boolean> eq = Input.absent();

    private Input<Boolean> ne = Input.absent();

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override public void marshal(InputFieldWriter writer) throws IOException {
                // defined separates "not set" from "set to null"; a defined null is written as an
                // explicit null.
                if (eq.defined) {
                    writer.writeBoolean("eq", eq.value);
                }

                if (ne.defined) {
                    writer.writeBoolean("ne", ne.value);
                }
            }
        };
    }
}
