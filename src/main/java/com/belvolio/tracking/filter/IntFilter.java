package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

/**
 * Integer counterpart of DoubleFilter. It uses the same operator keys and the same
 * defined-or-omitted rule.
 */
public final class IntFilter implements InputType {
    private Input<List<Integer>> between = Input.absent();

    private Input<Integer> contains = Input.absent();

    private Input<Integer> eq = Input.absent();

    private Input<Integer> ge = Input.absent();

    private Input<Integer> gt = Input.absent();

    private Input<Integer> le = Input.absent();

    private Input<Integer> lt = Input.absent();

    private Input<Integer> ne = Input.absent();

    private Input<Integer> notContains = Input.absent();

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override public void marshal(InputFieldWriter writer) throws IOException {
                if (between.defined) {
                    // Writes a null list when the value is null. Otherwise it writes each Integer
                    // in list order.
                    writer.writeList("between", between.value != null ? new InputFieldWriter.ListWriter() {
                        @Override public void write(InputFieldWriter.ListItemWriter listItemWriter)
                                throws IOException {
                            for (Integer _item : between.value) {
                                listItemWriter.writeInt(_item);
                            }
                        }
                    } : null);
                }

                if (contains.defined) {
                    // A defined Input with a null value writes an explicit null.
                    writer.writeInt("contains", contains.value);
                }

                if (eq.defined) {
                    writer.writeInt("eq", eq.value);
                }

                if (ge.defined) {
                    writer.writeInt("ge", ge.value);
                }

                if (gt.defined) {
                    writer.writeInt("gt", gt.value);
                }

                if (le.defined) {
                    writer.writeInt("le", le.value);
                }

                if (lt.defined) {
                    writer.writeInt("lt", lt.value);
                }

                if (ne.defined) {
                    writer.writeInt("ne", ne.value);
                }

                if (notContains.defined) {
                    writer.writeInt("notContains", notContains.value);
                }
            }
        };
    }
}
