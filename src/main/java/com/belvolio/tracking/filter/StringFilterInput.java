/*
 * Describes the string comparison operators that the other filter inputs nest under keys such as
 * EventId and OfficialId. There are nine single-string operators and one list operator, "between",
 * each held as an Input so that absent, null and set values can be told apart. The Builder starts
 * all ten absent and offers only eq. marshaller() writes scalar operators with writeString and
 * "between" with writeList, skipping any operator whose Input is absent. Unlike the parent
 * filters, the keys here are lower camel case.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * GraphQL input object holding string comparisons; only defined fields are written.
 */
public final class StringFilterInput implements InputType {
  private final Input<String> beginsWith;

  /**
   * The only list-valued operator. Its items are written one by one when marshalling, not when the
   * object is built.
   */
  private final Input<List<String>> between;

  private final Input<String> contains;

  private final Input<String> eq;

  private final Input<String> ge;

  private final Input<String> gt;

  private final Input<String> le;

  private final Input<String> lt;

  private final Input<String> ne;

  private final Input<String> notContains;

  /**
   * Nine of the ten arguments share the type Input<String>, so positional order is the sole guard
   * against, say, ge and gt being swapped. It must match build().
   */
  StringFilterInput(Input<String> beginsWith, Input<List<String>> between, Input<String> contains,
      Input<String> eq, Input<String> ge, Input<String> gt, Input<String> le, Input<String> lt,
      Input<String> ne, Input<String> notContains) {
    this.beginsWith = beginsWith;
    this.between = between;
    this.contains = contains;
    this.eq = eq;
    this.ge = ge;
    this.gt = gt;
    this.le = le;
    this.lt = lt;
    this.ne = ne;
    this.notContains = notContains;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new marshaller per call. The output reflects the final fields and, for "between", the
   * contents of the list at the moment marshal runs.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (beginsWith.defined) {
          // writeString receives value directly, so a defined null becomes "beginsWith": null with
          // no separate branch.
          writer.writeString("beginsWith", beginsWith.value);
        }
        if (between.defined) {
          // A non-null list gets a ListWriter callback that the writer drives. A defined null list
          // passes null to writeList, sending "between": null.
          writer.writeList("between", between.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Iterates between.value lazily inside the callback, so an empty list produces an
              // empty array and changes to the list before marshalling are reflected.
              for (String $item : between.value) {
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (contains.defined) {
          writer.writeString("contains", contains.value);
        }
        if (eq.defined) {
          writer.writeString("eq", eq.value);
        }
        if (ge.defined) {
          writer.writeString("ge", ge.value);
        }
        if (gt.defined) {
          writer.writeString("gt", gt.value);
        }
        if (le.defined) {
          writer.writeString("le", le.value);
        }
        if (lt.defined) {
          writer.writeString("lt", lt.value);
        }
        if (ne.defined) {
          writer.writeString("ne", ne.value);
        }
        if (notContains.defined) {
          writer.writeString("notContains", notContains.value);
        }
      }
    };
  }

  /**
   * Every operator begins absent, and only eq is offered, so a built instance sends at most
   * "eq".
   */
  public static final class Builder {
    private Input<String> beginsWith = Input.absent();

    private Input<List<String>> between = Input.absent();

    private Input<String> contains = Input.absent();

    /**
     * The only operator the Builder can set. For example, eq("abc") marshals this object to {"eq":
     * "abc"}.
     */
    private Input<String> eq = Input.absent();

    private Input<String> ge = Input.absent();

    private Input<String> gt = Input.absent();

    private Input<String> le = Input.absent();

    private Input<String> lt = Input.absent();

    private Input<String> ne = Input.absent();

    private Input<String> notContains = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks eq as defined even for null: eq(null) sends "eq": null rather than
     * omitting it.
     */
    public Builder eq(@Nullable String eq) {
      this.eq = Input.fromNullable(eq);
      return this;
    }

    /**
     * The argument order must track the constructor. Unset operators pass through as absent and
     * are skipped by marshal.
     */
    public StringFilterInput build() {
      return new StringFilterInput(beginsWith, between, contains, eq, ge, gt, le, lt, ne, notContains);
    }
  }
}
