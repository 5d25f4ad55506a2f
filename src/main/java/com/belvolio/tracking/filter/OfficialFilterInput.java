/*
 * Describes a filter on game officials as a GraphQL input object with seven string sub-filters.
 * The Builder defaults every field to absent and can set only officialId. build() hands all seven
 * wrappers to the package-private constructor. marshaller() then writes a key for each defined
 * field, in declaration order, using that StringFilterInput's nested marshaller, or null when the
 * value is null.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * GraphQL input object filtering officials; only defined fields are written.
 */
public final class OfficialFilterInput implements InputType {
  private final Input<StringFilterInput> city;

  private final Input<StringFilterInput> code;

  private final Input<StringFilterInput> division;

  private final Input<StringFilterInput> eventId;

  private final Input<StringFilterInput> fullName;

  private final Input<StringFilterInput> officialId;

  private final Input<StringFilterInput> visOrHome;

  /**
   * Seven positional arguments of the same type, so order is not checked by the compiler and must
   * match the build() call. Each wrapper must be non-null because marshal reads its defined flag.
   */
  OfficialFilterInput(Input<StringFilterInput> city, Input<StringFilterInput> code,
      Input<StringFilterInput> division, Input<StringFilterInput> eventId,
      Input<StringFilterInput> fullName, Input<StringFilterInput> officialId,
      Input<StringFilterInput> visOrHome) {
    this.city = city;
    this.code = code;
    this.division = division;
    this.eventId = eventId;
    this.fullName = fullName;
    this.officialId = officialId;
    this.visOrHome = visOrHome;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new marshaller per call that reads the final fields when marshal runs.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Keys are written in field order, starting with "City". Absent fields add nothing.
        if (city.defined) {
          writer.writeObject("City", city.value != null ? city.value.marshaller() : null);
        }
        if (code.defined) {
          writer.writeObject("Code", code.value != null ? code.value.marshaller() : null);
        }
        if (division.defined) {
          writer.writeObject("Division", division.value != null ? division.value.marshaller() : null);
        }
        if (eventId.defined) {
          writer.writeObject("EventId", eventId.value != null ? eventId.value.marshaller() : null);
        }
        if (fullName.defined) {
          writer.writeObject("FullName", fullName.value != null ? fullName.value.marshaller() : null);
        }
        // The only key a Builder-made instance can emit. For example,
        // officialId(StringFilterInput.builder().eq("o7").build()) yields {"OfficialId": {"eq":
        // "o7"}}.
        if (officialId.defined) {
          writer.writeObject("OfficialId", officialId.value != null ? officialId.value.marshaller() : null);
        }
        if (visOrHome.defined) {
          writer.writeObject("VisOrHome", visOrHome.value != null ? visOrHome.value.marshaller() : null);
        }
      }
    };
  }

  /**
   * Only officialId is available, so the other six fields remain absent and never appear in the
   * request.
   */
  public static final class Builder {
    /**
     * All seven start absent, so build() with no setter calls produces an object that marshals to
     * no keys at all.
     */
    private Input<StringFilterInput> city = Input.absent();

    private Input<StringFilterInput> code = Input.absent();

    private Input<StringFilterInput> division = Input.absent();

    private Input<StringFilterInput> eventId = Input.absent();

    private Input<StringFilterInput> fullName = Input.absent();

    private Input<StringFilterInput> officialId = Input.absent();

    private Input<StringFilterInput> visOrHome = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable treats null as a defined value, so officialId(null) sends
     * "OfficialId": null instead of dropping the key.
     */
    public Builder officialId(@Nullable StringFilterInput officialId) {
      this.officialId = Input.fromNullable(officialId);
      return this;
    }

    /**
     * Argument order mirrors the constructor signature exactly.
     */
    public OfficialFilterInput build() {
      return new OfficialFilterInput(city, code, division, eventId, fullName, officialId, visOrHome);
    }
  }
}
