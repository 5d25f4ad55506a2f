/*
 * Input object for a numeric filter on doubles; it holds nine optional conditions, each as an
 * Input that starts absent. The marshaller checks each one in declaration order and writes only
 * those whose Input is defined, so an unset condition is omitted while a defined null is written
 * as null. between is the only list-valued condition and is written item by item.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

public final class DoubleFilter implements InputType {
    private Input<List<Double>> between = Input.absent();

    private Input<Double> contains = Input.absent();

    private Input<Double> eq = Input.absent();

    private Input<Double> ge = Input.absent();

    private Input<Double> gt = Input.absent();

    private Input<Double> le = Input.absent();

    private Input<Double> lt = Input.absent();

    private Input<Double> ne = Input.absent();

    private Input<Double> notContains = Input.absent();

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override public void marshal(InputFieldWriter writer) throws IOException {
                if (between.defined) {
                    // A defined but null list is written as a null list; otherwise a ListWriter is
                    // passed in, and the writer calls it to emit the items.
                    writer.writeList("between", between.value != null ? new InputFieldWriter.ListWriter() {
                        @Override public void write(InputFieldWriter.ListItemWriter listItemWriter)
                                throws IOException {
                            // The ListWriter reads between.value when the writer invokes it, and
                            // each Double is written in list order.
                            for (Double _item : between.value) {
                                listItemWriter.writeDouble(_item);
                            }
                        }
                    } : null);
                }

                // The remaining single-value conditions all follow the same rule: write the key
                // only when defined, and pass the value as is, null included.
                if (contains.defined) {
                    writer.writeDouble("contains", contains.value);
                }

                if (eq.defined) {
                    writer.writeDouble("eq", eq.value);
                }

                if (ge.defined) {
                    writer.writeDouble("ge", ge.value);
                }

                if (gt.defined) {
                    writer.writeDouble("gt", gt.value);
                }

                if (le.defined) {
                    writer.writeDouble("le", le.value);
                }

                if (lt.defined) {
                    writer.writeDouble("lt", lt.value);
                }

                if (ne.defined) {
                    writer.writeDouble("ne", ne.value);
                }

                if (notContains.defined) {
                    writer.writeDouble("notContains", notContains.value);
                }
            }
        };
    }
}
