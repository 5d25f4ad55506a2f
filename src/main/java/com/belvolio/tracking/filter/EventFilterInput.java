/*
 * Describes a filter on tracked game events as a GraphQL input object that Apollo can serialise.
 * Thirty-six Input-wrapped sub-filters are stored once through the package-private constructor,
 * which is normally reached through Builder. The Builder starts every field absent and lets
 * callers set only eventId. marshaller() then walks the fields in declaration order and emits a
 * key only when its Input is defined. Each value is written as a nested object through that
 * filter's own marshaller. For example,
 * builder().eventId(StringFilterInput.builder().eq("e1").build()).build() serialises to
 * {"EventId": {"eq": "e1"}}.
 */
package com.belvolio.tracking.filter;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * GraphQL input object filtering events; only defined fields are written.
 */
public final class EventFilterInput implements InputType {
  /**
   * Each field holds one of three states: absent (key left out), defined with null (key sent as
   * null) or defined with a filter object (key sent with that object's fields).
   */
  private final Input<StringFilterInput> causedTurnover;

  private final Input<IntFilter> clockMinutes;

  private final Input<IntFilter> clockSeconds;

  private final Input<IntFilter> clockTenths;

  private final Input<StringFilterInput> committedPenalty;

  private final Input<StringFilterInput> committedTurnover;

  private final Input<StringFilterInput> drewPenalty;

  private final Input<StringFilterInput> eventId;

  private final Input<StringFilterInput> faceOffLoser;

  private final Input<StringFilterInput> faceOffWinner;

  private final Input<StringFilterInput> goalie;

  private final Input<StringFilterInput> hitter;

  private final Input<BooleanFilter> isOfficial;

  /**
   * Serialised as "Location_X", not as the Java name, so renaming this field does not change the
   * wire key; the string in marshal must be edited separately.
   */
  private final Input<DoubleFilter> locationX;

  private final Input<DoubleFilter> locationY;

  private final Input<StringFilterInput> markerId;

  /**
   * Typed as a DoubleFilter and written under "MarkerUTC" with an upper-case suffix that differs
   * from the field name.
   */
  private final Input<DoubleFilter> markerUtc;

  private final Input<StringFilterInput> minorType;

  private final Input<StringFilterInput> nonGoalieBlocker;

  private final Input<StringFilterInput> passer;

  private final Input<StringFilterInput> penaltyDescription;

  private final Input<IntFilter> penaltyLength;

  private final Input<IntFilter> period;

  private final Input<StringFilterInput> puckZone;

  private final Input<StringFilterInput> receiver;

  private final Input<StringFilterInput> shooter;

  /**
   * Declared before shotAssister, and the constructor, build() and marshal all keep that same
   * order.
   */
  private final Input<StringFilterInput> shotAssister2;

  private final Input<StringFilterInput> shotAssister;

  private final Input<DoubleFilter> shotDistance;

  private final Input<StringFilterInput> shotResult;

  private final Input<DoubleFilter> shotSpeed;

  private final Input<StringFilterInput> shotType;

  private final Input<DoubleFilter> shotVelocityX;

  private final Input<DoubleFilter> shotVelocityY;

  private final Input<StringFilterInput> turnoverType;

  private final Input<StringFilterInput> wasHit;

  /**
   * Arguments are positional and many share the type Input<StringFilterInput>, so two swapped
   * arguments still compile and silently send a filter under the wrong key. The order here must
   * match the call in Builder.build(). No null check is made, and marshal later reads .defined on
   * every wrapper, so each one must be non-null.
   */
  EventFilterInput(Input<StringFilterInput> causedTurnover, Input<IntFilter> clockMinutes,
      Input<IntFilter> clockSeconds, Input<IntFilter> clockTenths,
      Input<StringFilterInput> committedPenalty, Input<StringFilterInput> committedTurnover,
      Input<StringFilterInput> drewPenalty, Input<StringFilterInput> eventId,
      Input<StringFilterInput> faceOffLoser, Input<StringFilterInput> faceOffWinner,
      Input<StringFilterInput> goalie, Input<StringFilterInput> hitter,
      Input<BooleanFilter> isOfficial, Input<DoubleFilter> locationX, Input<DoubleFilter> locationY,
      Input<StringFilterInput> markerId, Input<DoubleFilter> markerUtc,
      Input<StringFilterInput> minorType, Input<StringFilterInput> nonGoalieBlocker,
      Input<StringFilterInput> passer, Input<StringFilterInput> penaltyDescription,
      Input<IntFilter> penaltyLength, Input<IntFilter> period, Input<StringFilterInput> puckZone,
      Input<StringFilterInput> receiver, Input<StringFilterInput> shooter,
      Input<StringFilterInput> shotAssister2, Input<StringFilterInput> shotAssister,
      Input<DoubleFilter> shotDistance, Input<StringFilterInput> shotResult,
      Input<DoubleFilter> shotSpeed, Input<StringFilterInput> shotType,
      Input<DoubleFilter> shotVelocityX, Input<DoubleFilter> shotVelocityY,
      Input<StringFilterInput> turnoverType, Input<StringFilterInput> wasHit) {
    this.causedTurnover = causedTurnover;
    this.clockMinutes = clockMinutes;
    this.clockSeconds = clockSeconds;
    this.clockTenths = clockTenths;
    this.committedPenalty = committedPenalty;
    this.committedTurnover = committedTurnover;
    this.drewPenalty = drewPenalty;
    this.eventId = eventId;
    this.faceOffLoser = faceOffLoser;
    this.faceOffWinner = faceOffWinner;
    this.goalie = goalie;
    this.hitter = hitter;
    this.isOfficial = isOfficial;
    this.locationX = locationX;
    this.locationY = locationY;
    this.markerId = markerId;
    this.markerUtc = markerUtc;
    this.minorType = minorType;
    this.nonGoalieBlocker = nonGoalieBlocker;
    this.passer = passer;
    this.penaltyDescription = penaltyDescription;
    this.penaltyLength = penaltyLength;
    this.period = period;
    this.puckZone = puckZone;
    this.receiver = receiver;
    this.shooter = shooter;
    this.shotAssister2 = shotAssister2;
    this.shotAssister = shotAssister;
    this.shotDistance = shotDistance;
    this.shotResult = shotResult;
    this.shotSpeed = shotSpeed;
    this.shotType = shotType;
    this.shotVelocityX = shotVelocityX;
    this.shotVelocityY = shotVelocityY;
    this.turnoverType = turnoverType;
    this.wasHit = wasHit;
  }

  /**
   * Entry point for callers outside the package, since both constructors are package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh anonymous marshaller on every call. It captures the enclosing final fields, so
   * repeated marshalling of one instance reads the same wrappers each time.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Testing defined rather than value is what separates "leave CausedTurnover out" from
        // "send CausedTurnover as null". An absent Input skips the whole writeObject call.
        if (causedTurnover.defined) {
          // A defined null value is passed to writeObject as a null marshaller. A present filter
          // supplies its own marshaller, which the writer uses to fill the nested object.
          writer.writeObject("CausedTurnover", causedTurnover.value != null ? causedTurnover.value.marshaller() : null);
        }
        if (clockMinutes.defined) {
          writer.writeObject("ClockMinutes", clockMinutes.value != null ? clockMinutes.value.marshaller() : null);
        }
        if (clockSeconds.defined) {
          writer.writeObject("ClockSeconds", clockSeconds.value != null ? clockSeconds.value.marshaller() : null);
        }
        if (clockTenths.defined) {
          writer.writeObject("ClockTenths", clockTenths.value != null ? clockTenths.value.marshaller() : null);
        }
        if (committedPenalty.defined) {
          writer.writeObject("CommittedPenalty", committedPenalty.value != null ? committedPenalty.value.marshaller() : null);
        }
        if (committedTurnover.defined) {
          writer.writeObject("CommittedTurnover", committedTurnover.value != null ? committedTurnover.value.marshaller() : null);
        }
        if (drewPenalty.defined) {
          writer.writeObject("DrewPenalty", drewPenalty.value != null ? drewPenalty.value.marshaller() : null);
        }
        if (eventId.defined) {
          writer.writeObject("EventId", eventId.value != null ? eventId.value.marshaller() : null);
        }
        if (faceOffLoser.defined) {
          writer.writeObject("FaceOffLoser", faceOffLoser.value != null ? faceOffLoser.value.marshaller() : null);
        }
        if (faceOffWinner.defined) {
          writer.writeObject("FaceOffWinner", faceOffWinner.value != null ? faceOffWinner.value.marshaller() : null);
        }
        if (goalie.defined) {
          writer.writeObject("Goalie", goalie.value != null ? goalie.value.marshaller() : null);
        }
        if (hitter.defined) {
          writer.writeObject("Hitter", hitter.value != null ? hitter.value.marshaller() : null);
        }
        // Same pattern with a BooleanFilter; only the nested marshaller type differs.
        if (isOfficial.defined) {
          writer.writeObject("IsOfficial", isOfficial.value != null ? isOfficial.value.marshaller() : null);
        }
        // The key here carries an underscore ("Location_X"), as do "ShotVelocity_X" and
        // "ShotVelocity_Y" further down.
        if (locationX.defined) {
          writer.writeObject("Location_X", locationX.value != null ? locationX.value.marshaller() : null);
        }
        if (locationY.defined) {
          writer.writeObject("Location_Y", locationY.value != null ? locationY.value.marshaller() : null);
        }
        if (markerId.defined) {
          writer.writeObject("MarkerId", markerId.value != null ? markerId.value.marshaller() : null);
        }
        if (markerUtc.defined) {
          writer.writeObject("MarkerUTC", markerUtc.value != null ? markerUtc.value.marshaller() : null);
        }
        if (minorType.defined) {
          writer.writeObject("MinorType", minorType.value != null ? minorType.value.marshaller() : null);
        }
        if (nonGoalieBlocker.defined) {
          writer.writeObject("NonGoalieBlocker", nonGoalieBlocker.value != null ? nonGoalieBlocker.value.marshaller() : null);
        }
        if (passer.defined) {
          writer.writeObject("Passer", passer.value != null ? passer.value.marshaller() : null);
        }
        if (penaltyDescription.defined) {
          writer.writeObject("PenaltyDescription", penaltyDescription.value != null ? penaltyDescription.value.marshaller() : null);
        }
        if (penaltyLength.defined) {
          writer.writeObject("PenaltyLength", penaltyLength.value != null ? penaltyLength.value.marshaller() : null);
        }
        if (period.defined) {
          writer.writeObject("Period", period.value != null ? period.value.marshaller() : null);
        }
        if (puckZone.defined) {
          writer.writeObject("PuckZone", puckZone.value != null ? puckZone.value.marshaller() : null);
        }
        if (receiver.defined) {
          writer.writeObject("Receiver", receiver.value != null ? receiver.value.marshaller() : null);
        }
        if (shooter.defined) {
          writer.writeObject("Shooter", shooter.value != null ? shooter.value.marshaller() : null);
        }
        // "ShotAssister2" is written before "ShotAssister", so key order in the output follows
        // field order, not alphabetical order.
        if (shotAssister2.defined) {
          writer.writeObject("ShotAssister2", shotAssister2.value != null ? shotAssister2.value.marshaller() : null);
        }
        if (shotAssister.defined) {
          writer.writeObject("ShotAssister", shotAssister.value != null ? shotAssister.value.marshaller() : null);
        }
        if (shotDistance.defined) {
          writer.writeObject("ShotDistance", shotDistance.value != null ? shotDistance.value.marshaller() : null);
        }
        if (shotResult.defined) {
          writer.writeObject("ShotResult", shotResult.value != null ? shotResult.value.marshaller() : null);
        }
        if (shotSpeed.defined) {
          writer.writeObject("ShotSpeed", shotSpeed.value != null ? shotSpeed.value.marshaller() : null);
        }
        if (shotType.defined) {
          writer.writeObject("ShotType", shotType.value != null ? shotType.value.marshaller() : null);
        }
        if (shotVelocityX.defined) {
          writer.writeObject("ShotVelocity_X", shotVelocityX.value != null ? shotVelocityX.value.marshaller() : null);
        }
        if (shotVelocityY.defined) {
          writer.writeObject("ShotVelocity_Y", shotVelocityY.value != null ? shotVelocityY.value.marshaller() : null);
        }
        if (turnoverType.defined) {
          writer.writeObject("TurnoverType", turnoverType.value != null ? turnoverType.value.marshaller() : null);
        }
        // Last key written. Adding a field means adding its own defined-check here as well as in
        // the constructor and Builder.
        if (wasHit.defined) {
          writer.writeObject("WasHit", wasHit.value != null ? wasHit.value.marshaller() : null);
        }
      }
    };
  }

  /**
   * Starts all thirty-six fields absent. Only eventId changes one, so a built instance can
   * carry at most the EventId filter.
   */
  public static final class Builder {
    /**
     * Input.absent() is the default for every builder field, so any field the caller never touches
     * is left out of the serialised object entirely.
     */
    private Input<StringFilterInput> causedTurnover = Input.absent();

    private Input<IntFilter> clockMinutes = Input.absent();

    private Input<IntFilter> clockSeconds = Input.absent();

    private Input<IntFilter> clockTenths = Input.absent();

    private Input<StringFilterInput> committedPenalty = Input.absent();

    private Input<StringFilterInput> committedTurnover = Input.absent();

    private Input<StringFilterInput> drewPenalty = Input.absent();

    /**
     * The one builder field that can leave the absent state, via eventId(...).
     */
    private Input<StringFilterInput> eventId = Input.absent();

    private Input<StringFilterInput> faceOffLoser = Input.absent();

    private Input<StringFilterInput> faceOffWinner = Input.absent();

    private Input<StringFilterInput> goalie = Input.absent();

    private Input<StringFilterInput> hitter = Input.absent();

    private Input<BooleanFilter> isOfficial = Input.absent();

    private Input<DoubleFilter> locationX = Input.absent();

    private Input<DoubleFilter> locationY = Input.absent();

    private Input<StringFilterInput> markerId = Input.absent();

    private Input<DoubleFilter> markerUtc = Input.absent();

    private Input<StringFilterInput> minorType = Input.absent();

    private Input<StringFilterInput> nonGoalieBlocker = Input.absent();

    private Input<StringFilterInput> passer = Input.absent();

    private Input<StringFilterInput> penaltyDescription = Input.absent();

    private Input<IntFilter> penaltyLength = Input.absent();

    private Input<IntFilter> period = Input.absent();

    private Input<StringFilterInput> puckZone = Input.absent();

    private Input<StringFilterInput> receiver = Input.absent();

    private Input<StringFilterInput> shooter = Input.absent();

    private Input<StringFilterInput> shotAssister2 = Input.absent();

    private Input<StringFilterInput> shotAssister = Input.absent();

    private Input<DoubleFilter> shotDistance = Input.absent();

    private Input<StringFilterInput> shotResult = Input.absent();

    private Input<DoubleFilter> shotSpeed = Input.absent();

    private Input<StringFilterInput> shotType = Input.absent();

    private Input<DoubleFilter> shotVelocityX = Input.absent();

    private Input<DoubleFilter> shotVelocityY = Input.absent();

    private Input<StringFilterInput> turnoverType = Input.absent();

    private Input<StringFilterInput> wasHit = Input.absent();

    /**
     * Package-private, so code outside the package gets a Builder only through
     * EventFilterInput.builder().
     */
    Builder() {
    }

    /**
     * Input.fromNullable marks the field defined even for null, so eventId(null) sends "EventId":
     * null. A second call replaces the earlier value.
     */
    public Builder eventId(@Nullable StringFilterInput eventId) {
      this.eventId = Input.fromNullable(eventId);
      return this;
    }

    /**
     * Passes the builder's current wrappers straight into the constructor in the same positional
     * order. The Builder can keep being used after build() to produce further instances.
     */
    public EventFilterInput build() {
      return new EventFilterInput(causedTurnover, clockMinutes, clockSeconds, clockTenths, committedPenalty, committedTurnover, drewPenalty, eventId, faceOffLoser, faceOffWinner, goalie, hitter, isOfficial, locationX, locationY, markerId, markerUtc, minorType, nonGoalieBlocker, passer, penaltyDescription, penaltyLength, period, puckZone, receiver, shooter, shotAssister2, shotAssister, shotDistance, shotResult, shotSpeed, shotType, shotVelocityX, shotVelocityY, turnoverType, wasHit);
    }
  }
}
