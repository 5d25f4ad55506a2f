/*
 * Input object for filtering events by five fields, built through Builder and written out by its
 * marshaller. Each field is an Input wrapping a nested StringFilterInput or IntFilter, and the
 * marshaller writes a field only when its Input is defined. The nested filter writes its own body
 * through its own marshaller, and a defined null is written as a null object. The builder sets
 * only entityId, so the other four fields are absent after build and are never written.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class EventFilter implements InputType {
    /**
     * Final and fixed at construction; an instance cannot change after build.
     */
    private final Input<StringFilterInput> entityId;

    private final Input<StringFilterInput> eventId;

    private final Input<IntFilter> nowUTC;

    private final Input<IntFilter> period;

    private final Input<StringFilterInput> image;

    /**
     * Package-private, so code outside this package creates instances through newBuilder.
     */
    EventFilter(Input<StringFilterInput> entityId, Input<StringFilterInput> eventId,
                Input<IntFilter> nowUTC, Input<IntFilter> period, Input<StringFilterInput> image) {
        this.entityId = entityId;
        this.eventId = eventId;
        this.nowUTC = nowUTC;
        this.period = period;
        this.image = image;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // The key strings are the wire names and are written exactly as shown, with
                // capitalised keys next to the lowercase "image".
                if (entityId.defined) {
                    writer.writeObject("EntityId",
                            entityId.value != null ? entityId.value.marshaller() : null);
                }

                if (eventId.defined) {
                    writer.writeObject("EventId", eventId.value != null ? eventId.value.marshaller() : null);
                }

                if (nowUTC.defined) {
                    writer.writeObject("NowUTC", nowUTC.value != null ? nowUTC.value.marshaller() : null);
                }

                if (period.defined) {
                    writer.writeObject("Period", period.value != null ? period.value.marshaller() : null);
                }

                // The nested marshaller is passed to writeObject, which calls it to emit the
                // nested filter's own fields.
                if (image.defined) {
                    writer.writeObject("image", image.value != null ? image.value.marshaller() : null);
                }
            }
        };
    }

    /**
     * Each field starts absent, so any field not set before build is left out of the marshalled
     * output.
     */
    public static final class Builder {
        private Input<StringFilterInput> entityId = Input.absent();

        private Input<StringFilterInput> eventId = Input.absent();

        private Input<IntFilter> nowUTC = Input.absent();

        private Input<IntFilter> period = Input.absent();

        private Input<StringFilterInput> image = Input.absent();

        Builder() {
        }

        public Builder entityId(@Nullable StringFilterInput entityId) {
            // fromNullable marks the Input as defined even for null, so passing null makes the
            // marshaller write EntityId as an explicit null instead of omitting it.
            this.entityId = Input.fromNullable(entityId);
            return this;
        }

        public EventFilter build() {
            // Each call hands over the builder's current Input references, so later setter calls
            // do not affect filters that were already built.
            return new EventFilter(entityId, eventId, nowUTC, period, image);
        }
    }
}
