/*
 * Describes a filter on aggregated stats as a GraphQL input object holding ten sub-filters of
 * mixed kind. These are DoubleFilter for distance, hardest shot and max speed, IntFilter for the
 * counts and possession time, and StringFilterInput for the two ids. The Builder starts all ten
 * absent, exposes only eventId, and passes the wrappers to the package-private constructor.
 * marshaller() emits a nested object only for defined fields, in declaration order. For example,
 * builder().build() alone marshals to an empty object.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * GraphQL input object filtering stats; only defined fields are written.
 */
public final class StatsFilterInput implements InputType {
  /**
   * Field order sets key order in the output, and hitTotal and faceOffWins sit after speedMax, so
   * their keys come last.
   */
  private final Input<DoubleFilter> distanceTotal;

  private final Input<StringFilterInput> entityId;

  private final Input<StringFilterInput> eventId;

  private final Input<DoubleFilter> hardestShot;

  private final Input<IntFilter> passTotal;

  private final Input<IntFilter> possessionTime;

  private final Input<IntFilter> shotTotal;

  private final Input<DoubleFilter> speedMax;

  private final Input<IntFilter> hitTotal;

  private final Input<IntFilter> faceOffWins;

  /**
   * The positional arguments repeat types (several IntFilter and DoubleFilter inputs), so a
   * swapped pair compiles and misplaces a filter. The order must match build(). Every wrapper must
   * be non-null because marshal dereferences it.
   */
  StatsFilterInput(Input<DoubleFilter> distanceTotal, Input<StringFilterInput> entityId,
      Input<StringFilterInput> eventId, Input<DoubleFilter> hardestShot,
      Input<IntFilter> passTotal, Input<IntFilter> possessionTime, Input<IntFilter> shotTotal,
      Input<DoubleFilter> speedMax, Input<IntFilter> hitTotal, Input<IntFilter> faceOffWins) {
    this.distanceTotal = distanceTotal;
    this.entityId = entityId;
    this.eventId = eventId;
    this.hardestShot = hardestShot;
    this.passTotal = passTotal;
    this.possessionTime = possessionTime;
    this.shotTotal = shotTotal;
    this.speedMax = speedMax;
    this.hitTotal = hitTotal;
    this.faceOffWins = faceOffWins;
  }

  /**
   * The public way to obtain a Builder; the Builder constructor itself is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new anonymous marshaller bound to this instance's final fields.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Defined with a null value writes "DistanceTotal": null. Absent writes nothing. Otherwise
        // the DoubleFilter's marshaller fills a nested object.
        if (distanceTotal.defined) {
          writer.writeObject("DistanceTotal", distanceTotal.value != null ? distanceTotal.value.marshaller() : null);
        }
        if (entityId.defined) {
          writer.writeObject("EntityId", entityId.value != null ? entityId.value.marshaller() : null);
        }
        // The only branch that a Builder-made instance can reach with a defined value.
        if (eventId.defined) {
          writer.writeObject("EventId", eventId.value != null ? eventId.value.marshaller() : null);
        }
        if (hardestShot.defined) {
          writer.writeObject("HardestShot", hardestShot.value != null ? hardestShot.value.marshaller() : null);
        }
        if (passTotal.defined) {
          writer.writeObject("PassTotal", passTotal.value != null ? passTotal.value.marshaller() : null);
        }
        if (possessionTime.defined) {
          writer.writeObject("PossessionTime", possessionTime.value != null ? possessionTime.value.marshaller() : null);
        }
        if (shotTotal.defined) {
          writer.writeObject("ShotTotal", shotTotal.value != null ? shotTotal.value.marshaller() : null);
        }
        if (speedMax.defined) {
          writer.writeObject("SpeedMax", speedMax.value != null ? speedMax.value.marshaller() : null);
        }
        // The last two keys follow field order rather than alphabetical order.
        if (hitTotal.defined) {
          writer.writeObject("HitTotal", hitTotal.value != null ? hitTotal.value.marshaller() : null);
        }
        if (faceOffWins.defined) {
          writer.writeObject("FaceOffWins", faceOffWins.value != null ? faceOffWins.value.marshaller() : null);
        }
      }
    };
  }

  /**
   * Only eventId is exposed, so the other nine fields stay absent and are never written by
   * instances built here.
   */
  public static final class Builder {
    /**
     * Every field defaults to Input.absent(), which is what keeps untouched filters off the wire.
     */
    private Input<DoubleFilter> distanceTotal = Input.absent();

    private Input<StringFilterInput> entityId = Input.absent();

    private Input<StringFilterInput> eventId = Input.absent();

    private Input<DoubleFilter> hardestShot = Input.absent();

    private Input<IntFilter> passTotal = Input.absent();

    private Input<IntFilter> possessionTime = Input.absent();

    private Input<IntFilter> shotTotal = Input.absent();

    private Input<DoubleFilter> speedMax = Input.absent();

    private Input<IntFilter> hitTotal = Input.absent();

    private Input<IntFilter> faceOffWins = Input.absent();

    Builder() {
    }

    /**
     * fromNullable makes the field defined even when eventId is null, so passing null sends
     * "EventId": null rather than omitting the key. A later call overwrites an earlier one.
     */
    public Builder eventId(@Nullable StringFilterInput eventId) {
      this.eventId = Input.fromNullable(eventId);
      return this;
    }

    /**
     * Forwards all ten wrappers positionally. The sequence must track the constructor signature
     * whenever a field is added or moved.
     */
    public StatsFilterInput build() {
      return new StatsFilterInput(distanceTotal, entityId, eventId, hardestShot, passTotal, possessionTime, shotTotal, speedMax, hitTotal, faceOffWins);
    }
  }
}
