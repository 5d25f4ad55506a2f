/*
 * Input object for filtering players by ten string fields, each wrapped in an Input that holds a
 * nested StringFilterInput. Instances are built through Builder: newBuilder gives a builder with
 * all ten fields absent, the setters mark fields as defined, and build copies the current Inputs
 * into the final fields. The marshaller then walks the fields in declaration order and writes a
 * nested object for each defined one, delegating the object's body to that StringFilterInput's
 * marshaller. The Builder exposes only the entityType and eventId setters, so the other eight
 * fields are absent after build and never reach the output.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class PlayerFilter2 implements InputType {
    /**
     * All ten fields are final, so a built filter is fixed; a change needs a new build.
     */
    private final Input<StringFilterInput> entityId;

    private final Input<StringFilterInput> entityTeamId;

    private final Input<StringFilterInput> entityType;

    private final Input<StringFilterInput> eventId;

    private final Input<StringFilterInput> firstName;

    private final Input<StringFilterInput> lastName;

    private final Input<StringFilterInput> officialId;

    private final Input<StringFilterInput> position;

    private final Input<StringFilterInput> positionLongName;

    private final Input<StringFilterInput> visOrHome;

    /**
     * Package-private; parameters are in the same order as the fields, and build must pass them in
     * that order because all ten share one type, so the compiler cannot catch a swap.
     */
    PlayerFilter2(Input<StringFilterInput> entityId, Input<StringFilterInput> entityTeamId,
                  Input<StringFilterInput> entityType, Input<StringFilterInput> eventId,
                  Input<StringFilterInput> firstName, Input<StringFilterInput> lastName,
                  Input<StringFilterInput> officialId, Input<StringFilterInput> position,
                  Input<StringFilterInput> positionLongName, Input<StringFilterInput> visOrHome) {
        this.entityId = entityId;
        this.entityTeamId = entityTeamId;
        this.entityType = entityType;
        this.eventId = eventId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.officialId = officialId;
        this.position = position;
        this.positionLongName = positionLongName;
        this.visOrHome = visOrHome;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each call returns a new marshaller reading the final fields; the output keys follow the
     * declaration order.
     */
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Absent fields are skipped; a defined field with a null value is written as a
                // null object rather than being left out.
                if (entityId.defined) {
                    writer.writeObject("EntityId",
                            entityId.value != null ? entityId.value.marshaller() : null);
                }

                if (entityTeamId.defined) {
                    writer.writeObject("EntityTeamId",
                            entityTeamId.value != null ? entityTeamId.value.marshaller() : null);
                }

                if (entityType.defined) {
                    writer.writeObject("EntityType",
                            entityType.value != null ? entityType.value.marshaller() : null);
                }

                if (eventId.defined) {
                    // The wire keys are capitalised forms of the field names and must match the
                    // server's input type exactly.
                    writer.writeObject("EventId", eventId.value != null ? eventId.value.marshaller() : null);
                }

                if (firstName.defined) {
                    writer.writeObject("FirstName",
                            firstName.value != null ? firstName.value.marshaller() : null);
                }

                if (lastName.defined) {
                    writer.writeObject("LastName",
                            lastName.value != null ? lastName.value.marshaller() : null);
                }

                if (officialId.defined) {
                    writer.writeObject("OfficialId",
                            officialId.value != null ? officialId.value.marshaller() : null);
                }

                if (position.defined) {
                    writer.writeObject("Position",
                            position.value != null ? position.value.marshaller() : null);
                }

                if (positionLongName.defined) {
                    writer.writeObject("PositionLongName",
                            positionLongName.value != null ? positionLongName.value.marshaller() : null);
                }

                // VisOrHome is the last key written, so it appears last in the marshalled object.
                if (visOrHome.defined) {
                    writer.writeObject("VisOrHome",
                            visOrHome.value != null ? visOrHome.value.marshaller() : null);
                }
            }
        };
    }

    /**
     * Every field starts absent, so only fields set through a setter are marshalled.
     */
    public static final class Builder {
        private Input<StringFilterInput> entityId = Input.absent();

        private Input<StringFilterInput> entityTeamId = Input.absent();

        private Input<StringFilterInput> entityType = Input.absent();

        private Input<StringFilterInput> eventId = Input.absent();

        private Input<StringFilterInput> firstName = Input.absent();

        private Input<StringFilterInput> lastName = Input.absent();

        private Input<StringFilterInput> officialId = Input.absent();

        private Input<StringFilterInput> position = Input.absent();

        private Input<StringFilterInput> positionLongName = Input.absent();

        private Input<StringFilterInput> visOrHome = Input.absent();

        Builder() {
        }

        public Builder entityType(@Nullable StringFilterInput entityType) {
            // fromNullable makes the Input defined even for a null argument, so entityType(null)
            // still leads to an explicit null being written.
            this.entityType = Input.fromNullable(entityType);
            return this;
        }

        public PlayerFilter2 build() {
            // The argument order mirrors the constructor; with ten parameters of the same type, a
            // swap would go unnoticed by the compiler.
            return new PlayerFilter2(entityId, entityTeamId, entityType, eventId, firstName, lastName,
                    officialId, position, positionLongName, visOrHome);
        }

        public Builder eventId(@Nullable StringFilterInput eventId) {
            // Like entityType, a null argument here still marks EventId as defined, so it is
            // written as null rather than omitted.
            this.eventId = Input.fromNullable(eventId);
            return this;
        }
    }
}
