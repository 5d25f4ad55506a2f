/*
 * Defines a GraphQL subscription for newly created marker records, filtered by an optional
 * EventId, and converts each pushed payload to and from typed Java objects. A caller builds the
 * subscription directly or through OnCreateMarkerBuilder, and the EventId ends up in
 * OnCreateMarkerVariables. The Apollo client uses the query text, operation id, variables and
 * response mapper exposed by the Subscription interface methods. Each incoming payload goes
 * through OnCreateMarkerData.DataMapper, which hands the nested object to Marker.MarkerMapper; the
 * marshallers write the same objects back out. Both data classes follow one layout: a static
 * ResponseField array whose index order must agree across reading, writing and construction, plus
 * lazily cached toString and hashCode.
 */
package com.belvolio.tracking.entities;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Subscription with three type arguments: the parsed data, the wrapped data and the variables.
 * Data and wrapped data are the same class here. Instances are immutable, because the variables
 * are fixed once in the constructor.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class OnCreateMarkerSubscription implements Subscription<OnCreateMarkerSubscription.OnCreateMarkerData, OnCreateMarkerSubscription.OnCreateMarkerData, OnCreateMarkerSubscription.OnCreateMarkerVariables> {
    // Opaque identifier that operationId() returns unchanged. Nothing in this class derives it
    // from QUERY_DOCUMENT, so editing the query text leaves this value as it is.
    private static final String OPERATION_ID = "e6c7e462c60ffcd9878e97eb58171806502e10a2966a20d8147c274efdd334b6";

    // GraphQL text sent for the subscription. Its selection lists 37 fields, __typename first, in
    // the same order as Marker.$responseFields. A field added only here is never read; it must
    // also go into that array, the Marker constructor, MarkerMapper, the marshaller, toString,
    // equals and hashCode.
    private static final String QUERY_DOCUMENT = "subscription OnCreateMarker($EventId: String) {\n"
            + "  onCreateMarker(EventId: $EventId) {\n"
            + "    __typename\n"
            + "    CausedTurnover\n"
            + "    ClockMinutes\n"
            + "    ClockSeconds\n"
            + "    ClockTenths\n"
            + "    CommittedPenalty\n"
            + "    CommittedTurnover\n"
            + "    DrewPenalty\n"
            + "    EventId\n"
            + "    FaceOffLoser\n"
            + "    FaceOffWinner\n"
            + "    Goalie\n"
            + "    Hitter\n"
            + "    IsOfficial\n"
            + "    Location_X\n"
            + "    Location_Y\n"
            + "    MarkerId\n"
            + "    MarkerUTC\n"
            + "    MinorType\n"
            + "    NonGoalieBlocker\n"
            + "    Passer\n"
            + "    PenaltyDescription\n"
            + "    PenaltyLength\n"
            + "    Period\n"
            + "    PuckZone\n"
            + "    Receiver\n"
            + "    Shooter\n"
            + "    ShotAssister\n"
            + "    ShotAssister2\n"
            + "    ShotDistance\n"
            + "    ShotResult\n"
            + "    ShotSpeed\n"
            + "    ShotType\n"
            + "    ShotVelocity_X\n"
            + "    ShotVelocity_Y\n"
            + "    TurnoverType\n"
            + "    WasHit\n"
            + "  }\n"
            + "}";

    // Shared name object returned by name(). The anonymous class holds no state, so one static
    // instance serves every subscription.
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name( ) {
            return "OnCreateMarker";
        }
    };

    // The only input of this operation, set once in the constructor. variables() hands back this
    // same object on every call.
    private final OnCreateMarkerVariables variables;

    // A null EventId is accepted and is kept as a null entry in the variables map rather than left
    // out.
    public OnCreateMarkerSubscription(@Nullable String EventId) {
        this.variables = new OnCreateMarkerVariables(EventId);
    }

    // Returns the static identifier, so every instance reports the same id whatever its EventId.
    @Override
    public String operationId( ) {
        return OPERATION_ID;
    }

    // Returns the shared static text; the EventId value travels separately in the variables, not
    // inside this string.
    @Override
    public String queryDocument( ) {
        return QUERY_DOCUMENT;
    }

    @Override
    public OnCreateMarkerVariables variables( ) {
        return variables;
    }

    // Returns a fresh DataMapper on each call; each mapper builds its own MarkerMapper, and
    // neither keeps state between responses.
    @Override
    public ResponseFieldMapper<OnCreateMarkerData> responseFieldMapper( ) {
        return new OnCreateMarkerData.DataMapper();
    }

    // Data and wrapped data share one type, so the parsed object is passed through unchanged.
    @Override
    public OnCreateMarkerData wrapData(OnCreateMarkerData data) {
        return data;
    }

    // Returns the shared OPERATION_NAME, whose name() is the same text as the operation name in
    // QUERY_DOCUMENT.
    @Override
    public OperationName name( ) {
        return OPERATION_NAME;
    }

    // Entry point for the builder. Its constructor is package-private, so code outside this
    // package can only get a builder here.
    public static OnCreateMarkerBuilder builder() {
        return new OnCreateMarkerBuilder();
    }

    // Mutable, unsynchronized helper. Each build() reads the EventId held at that moment, so one
    // builder can produce several subscriptions, and later builds see later values.
    public static final class OnCreateMarkerBuilder {

        private @Nullable String EventId;

        OnCreateMarkerBuilder() {
        }

        /**
         * Overwrites any earlier value and returns this for chaining; passing null clears it. If
         * this is never called, build() passes null.
         */
        public OnCreateMarkerBuilder eventId(@Nullable String EventId) {
            this.EventId = EventId;
            return this;
        }

        public OnCreateMarkerSubscription build() {
            return new OnCreateMarkerSubscription(EventId);
        }
    }

    // Immutable holder for the single EventId variable. valueMap() and marshaller() both draw on
    // the same value, set once in the constructor.
    public static final class OnCreateMarkerVariables extends Operation.Variables {
        /**
         * Keeps keys in insertion order. It is transient, so if the object is ever serialized by
         * Java this map is skipped and only the EventId field carries the value.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final @Nullable String EventId;

        OnCreateMarkerVariables(@Nullable String EventId) {
            this.EventId = EventId;
            // The key is put even when EventId is null, so the map always holds exactly one entry.
            // For example, an unfiltered subscription has {EventId=null}.
            this.valueMap.put("EventId", EventId);

        }

        /**
         * Wraps the map in a read-only view on each call; trying to change the view throws
         * UnsupportedOperationException. The backing map is never changed after construction.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Returns a new marshaller on each call. It writes the single input under the name
         * EventId, matching the $EventId variable declared in QUERY_DOCUMENT.
         */
        @SuppressWarnings("UnknownNullness")
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the stored value as it is, null included; there is no presence check
                    // before the call.
                    writer.writeString("EventId", EventId);
                }
            };
        }
    }

    // Top-level payload of one subscription event: a single optional onCreateMarker object.
    // Instances are immutable, with toString and hashCode cached after first use.
    public static class OnCreateMarkerData implements Operation.Data {
        /**
         * One response field, onCreateMarker. The fourth argument, true, marks it optional. Its
         * EventId argument is bound to the EventId variable rather than to a literal value.
         * DataMapper and marshaller() both use index 0, so this position links reading and
         * writing.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forObject("onCreateMarker", "onCreateMarker", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("EventId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "EventId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the payload carries no onCreateMarker object, which the optional flag on
         * $responseFields[0] permits.
         */
        @Nullable
        final Marker marker;

        /**
         * Lazily filled cache. It is volatile, so a value written by one thread is visible to the
         * others. Two threads may both compute it on first use, but every input field is final, so
         * they store equal results.
         */
        private volatile String $toString;
        /**
         * $hashCodeMemoized, not a zero test on $hashCode, marks the hash as filled, so a hash
         * that really is 0 is still cached.
         */
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public OnCreateMarkerData(@Nullable Marker marker) {
            this.marker = marker;
        }

        /**
         * May return null; see the field. The returned Marker is itself immutable.
         */
        public @Nullable Marker getMarker() {
            return this.marker;
        }

        /**
         * Writes this object back in response form. When marker is null, a null object value is
         * written and Marker's marshaller is never asked for.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], marker != null? marker.marshaller(): null);
                }
            };
        }

        /**
         * Builds the text once and returns the same String afterwards. It embeds the marker's own
         * cached string; a null marker gives "Data{onCreateMarker=null}".
         */
        @SuppressWarnings("UnknownNullness")
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "onCreateMarker=" + marker
                        + "}";
            }
            return $toString;
        }

        /**
         * Equality depends only on marker. Any OnCreateMarkerData, subclasses included since the
         * class is not final, is equal when both markers are equal or both are null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof OnCreateMarkerData) {
                OnCreateMarkerData that = (OnCreateMarkerData) o;
                return (this.marker == null
                        ? that.marker == null
                        : this.marker.equals(that.marker));
            }
            return false;
        }

        /**
         * Starts from 1, multiplies by 1000003 and XORs in the marker's hash. A null marker gives
         * 1 × 1000003 ^ 0 = 1000003. Like equals, it looks only at marker, which keeps the two
         * consistent.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (marker == null)
                        ? 0
                        : marker.hashCode();
                // The hash is stored before the flag is set. With both fields volatile, a thread
                // that sees the flag as true also sees the stored hash; in the reverse order it
                // could read the default 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Turns one response into OnCreateMarkerData by reading the onCreateMarker object and
         * giving its nested reader to MarkerMapper.
         */
        public static final class DataMapper implements ResponseFieldMapper<OnCreateMarkerData> {
            /**
             * Created once per DataMapper and reused for every response this mapper handles, which
             * works because MarkerMapper keeps no fields.
             */
            final Marker.MarkerMapper markerFieldMapper = new Marker.MarkerMapper();

            @SuppressWarnings("UnknownNullness")
            @Override
            public OnCreateMarkerData map(ResponseReader responseReader) {
                // The callback receives a reader for the onCreateMarker object and forwards it to
                // the shared MarkerMapper. The result, possibly null for an absent object, becomes
                // the marker.
                final Marker marker = responseReader.readObject($responseFields[0], new ResponseReader.ObjectReader<Marker>() {
                    @Override
                    public Marker read(ResponseReader reader) {
                        return markerFieldMapper.map(reader);
                    }
                });
                // A null marker is wrapped too, so map itself always returns an object.
                return new OnCreateMarkerData(marker);
            }
        }
    }

    // One marker record with 37 response fields. __typename and MinorType are required strings,
    // MarkerUTC is a required double, and every other field is nullable. Instances are immutable
    // and compared by value across all fields.
    public static class Marker {
        /**
         * Index order here is the contract. MarkerMapper reads entry i into the constructor's i-th
         * argument, and marshaller() writes entry i from the matching field; for example, index 17
         * is MarkerUTC in all three. Inserting an entry shifts every later index, so all three
         * must change together. Only __typename, MarkerUTC and MinorType have false as the fourth
         * argument, which declares them non-optional.
         */
        final static ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("CausedTurnover", "CausedTurnover", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("ClockMinutes", "ClockMinutes", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("ClockSeconds", "ClockSeconds", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("ClockTenths", "ClockTenths", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("CommittedPenalty", "CommittedPenalty", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("CommittedTurnover", "CommittedTurnover", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("DrewPenalty", "DrewPenalty", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("EventId", "EventId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("FaceOffLoser", "FaceOffLoser", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("FaceOffWinner", "FaceOffWinner", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("Goalie", "Goalie", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("Hitter", "Hitter", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("IsOfficial", "IsOfficial", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("Location_X", "Location_X", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("Location_Y", "Location_Y", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("MarkerId", "MarkerId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("MarkerUTC", "MarkerUTC", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("MinorType", "MinorType", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("NonGoalieBlocker", "NonGoalieBlocker", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("Passer", "Passer", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("PenaltyDescription", "PenaltyDescription", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("PenaltyLength", "PenaltyLength", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("Period", "Period", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("PuckZone", "PuckZone", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("Receiver", "Receiver", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("Shooter", "Shooter", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("ShotAssister", "ShotAssister", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("ShotAssister2", "ShotAssister2", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("ShotDistance", "ShotDistance", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("ShotResult", "ShotResult", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("ShotSpeed", "ShotSpeed", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("ShotType", "ShotType", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("ShotVelocity_X", "ShotVelocity_X", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("ShotVelocity_Y", "ShotVelocity_Y", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("TurnoverType", "TurnoverType", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("WasHit", "WasHit", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Required. The constructor rejects null, which is why equals and hashCode use this field
         * without a null check.
         */
        @Nonnull
        final String typename;

        @Nullable
        final String causedTurnover;

        @Nullable
        final Integer clockMinutes;

        @Nullable
        final Integer clockSeconds;

        @Nullable
        final Integer clockTenths;

        @Nullable
        final String committedPenalty;

        @Nullable
        final String committedTurnover;

        @Nullable
        final String drewPenalty;

        @Nullable
        final String eventId;

        @Nullable
        final String faceOffLoser;

        @Nullable
        final String faceOffWinner;

        @Nullable
        final String goalie;

        @Nullable
        final String hitter;

        @Nullable
        final Boolean isOfficial;

        @Nullable
        final Double locationX;

        @Nullable
        final Double locationY;

        @Nullable
        final String markerId;

        /**
         * Primitive, so it can never be null. equals compares it with doubleToLongBits, and
         * hashCode boxes it to use Double's hash.
         */
        final double markerUtc;

        /**
         * Required, like typename. The constructor rejects null, and equals and hashCode
         * dereference it directly.
         */
        @Nonnull
        final String minorType;

        @Nullable
        final String nonGoalieBlocker;

        @Nullable
        final String passer;

        @Nullable
        final String penaltyDescription;

        @Nullable
        final Integer penaltyLength;

        @Nullable
        final Integer period;

        @Nullable
        final String puckZone;

        @Nullable
        final String receiver;

        @Nullable
        final String shooter;

        @Nullable
        final String shotAssister;

        @Nullable
        final String shotAssister2;

        @Nullable
        final Double shotDistance;

        @Nullable
        final String shotResult;

        @Nullable
        final Double shotSpeed;

        @Nullable
        final String shotType;

        @Nullable
        final Double shotVelocityX;

        @Nullable
        final Double shotVelocityY;

        @Nullable
        final String turnoverType;

        @Nullable
        final String wasHit;

        /**
         * Cached string and hash, filled lazily with the same scheme and thread visibility rules
         * as in OnCreateMarkerData.
         */
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * Takes all 37 values in $responseFields order. Only typename and minorType are checked;
         * every other reference may be null and is stored as given.
         */
        public Marker(@Nonnull String typename, @Nullable String causedTurnover,
                      @Nullable Integer clockMinutes, @Nullable Integer clockSeconds, @Nullable Integer clockTenths, @Nullable String committedPenalty,
                      @Nullable String committedTurnover, @Nullable String drewPenalty, @Nullable String eventId, @Nullable String faceOffLoser,
                      @Nullable String faceOffWinner, @Nullable String goalie, @Nullable String hitter,
                      @Nullable Boolean isOfficial, @Nullable Double locationX, @Nullable Double locationY, @Nullable String markerId,
                      double markerUtc, @Nonnull String minorType, @Nullable String nonGoalieBlocker, @Nullable String passer,
                      @Nullable String penaltyDescription, @Nullable Integer penaltyLength, @Nullable Integer period,
                      @Nullable String puckZone, @Nullable String receiver, @Nullable String shooter,
                      @Nullable String shotAssister, @Nullable String shotAssister2,
                      @Nullable Double shotDistance, @Nullable String shotResult,
                      @Nullable Double shotSpeed, @Nullable String shotType,
                      @Nullable Double shotVelocityX, @Nullable Double shotVelocityY, @Nullable String turnoverType,
                      @Nullable String wasHit) {
            // Rejects a null typename with the message "__typename == null". equals and hashCode
            // dereference this field, so the check here keeps them from failing later.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
            // Same guard for minorType, with the message "MinorType == null"; equals and hashCode
            // depend on it being non-null.
            this.minorType = Utils.checkNotNull(minorType, "MinorType == null");
            this.nonGoalieBlocker = nonGoalieBlocker;
            this.passer = passer;
            this.penaltyDescription = penaltyDescription;
            this.penaltyLength = penaltyLength;
            this.period = period;
            this.puckZone = puckZone;
            this.receiver = receiver;
            this.shooter = shooter;
            this.shotAssister = shotAssister;
            this.shotAssister2 = shotAssister2;
            this.shotDistance = shotDistance;
            this.shotResult = shotResult;
            this.shotSpeed = shotSpeed;
            this.shotType = shotType;
            this.shotVelocityX = shotVelocityX;
            this.shotVelocityY = shotVelocityY;
            this.turnoverType = turnoverType;
            this.wasHit = wasHit;
        }

        @Nullable
        public Integer getClockMinutes() {
            return this.clockMinutes;
        }

        @Nullable
        public Integer getClockSeconds() {
            return this.clockSeconds;
        }

        @Nullable
        public Integer getClockTenths() {
            return this.clockTenths;
        }

        @Nullable
        public String getEventId() {
            return this.eventId;
        }

        @Nullable
        public Boolean getIsOfficial() {
            return this.isOfficial;
        }

        @Nullable
        public Double getLocationX() {
            return this.locationX;
        }

        @Nullable
        public Double getLocationY() {
            return this.locationY;
        }

        @Nullable
        public String getMarkerId() {
            return this.markerId;
        }

        /**
         * Returns a primitive, so callers need no null check, unlike the boxed getters around it.
         */
        public double getMarkerUtc() {
            return this.markerUtc;
        }

        @Nonnull
        public String getMinorType() {
            return this.minorType;
        }

        @Nullable
        public String getPasser() {
            return this.passer;
        }

        @Nullable
        public Integer getPeriod() {
            return this.period;
        }

        @Nullable
        public String getReceiver() {
            return this.receiver;
        }

        @Nullable
        public String getShooter() {
            return this.shooter;
        }

        @Nullable
        public String getShotAssister() {
            return this.shotAssister;
        }

        @Nullable
        public String getShotAssister2() {
            return this.shotAssister2;
        }

        @Nullable
        public Double getShotDistance() {
            return this.shotDistance;
        }

        @Nullable
        public String getShotResult() {
            return this.shotResult;
        }

        @Nullable
        public Double getShotSpeed() {
            return this.shotSpeed;
        }

        @Nullable
        public Double getShotVelocityX() {
            return this.shotVelocityX;
        }

        @Nullable
        public Double getShotVelocityY() {
            return this.shotVelocityY;
        }

        /**
         * Returns a new marshaller on each call. It writes all 37 fields in $responseFields order,
         * each with the writer method that matches the entry's declared type, reading the final
         * fields directly.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeString($responseFields[1], causedTurnover);
                    writer.writeInt($responseFields[2], clockMinutes);
                    writer.writeInt($responseFields[3], clockSeconds);
                    writer.writeInt($responseFields[4], clockTenths);
                    writer.writeString($responseFields[5], committedPenalty);
                    writer.writeString($responseFields[6], committedTurnover);
                    writer.writeString($responseFields[7], drewPenalty);
                    writer.writeString($responseFields[8], eventId);
                    writer.writeString($responseFields[9], faceOffLoser);
                    writer.writeString($responseFields[10], faceOffWinner);
                    writer.writeString($responseFields[11], goalie);
                    writer.writeString($responseFields[12], hitter);
                    writer.writeBoolean($responseFields[13], isOfficial);
                    writer.writeDouble($responseFields[14], locationX);
                    writer.writeDouble($responseFields[15], locationY);
                    writer.writeString($responseFields[16], markerId);
                    // markerUtc is boxed automatically for this call, so this field always gets a
                    // number written, never null.
                    writer.writeDouble($responseFields[17], markerUtc);
                    writer.writeString($responseFields[18], minorType);
                    writer.writeString($responseFields[19], nonGoalieBlocker);
                    writer.writeString($responseFields[20], passer);
                    writer.writeString($responseFields[21], penaltyDescription);
                    writer.writeInt($responseFields[22], penaltyLength);
                    writer.writeInt($responseFields[23], period);
                    writer.writeString($responseFields[24], puckZone);
                    writer.writeString($responseFields[25], receiver);
                    writer.writeString($responseFields[26], shooter);
                    writer.writeString($responseFields[27], shotAssister);
                    writer.writeString($responseFields[28], shotAssister2);
                    writer.writeDouble($responseFields[29], shotDistance);
                    writer.writeString($responseFields[30], shotResult);
                    writer.writeDouble($responseFields[31], shotSpeed);
                    writer.writeString($responseFields[32], shotType);
                    writer.writeDouble($responseFields[33], shotVelocityX);
                    writer.writeDouble($responseFields[34], shotVelocityY);
                    writer.writeString($responseFields[35], turnoverType);
                    writer.writeString($responseFields[36], wasHit);
                }
            };
        }

        /**
         * Concatenates every field once, using response names such as Location_X rather than Java
         * names, then caches the result. Null fields print as "null".
         */
        @SuppressWarnings("UnknownNullness")
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "OnCreateMarker{"
                        + "__typename=" + typename + ", "
                        + "CausedTurnover=" + causedTurnover + ", "
                        + "ClockMinutes=" + clockMinutes + ", "
                        + "ClockSeconds=" + clockSeconds + ", "
                        + "ClockTenths=" + clockTenths + ", "
                        + "CommittedPenalty=" + committedPenalty + ", "
                        + "CommittedTurnover=" + committedTurnover + ", "
                        + "DrewPenalty=" + drewPenalty + ", "
                        + "EventId=" + eventId + ", "
                        + "FaceOffLoser=" + faceOffLoser + ", "
                        + "FaceOffWinner=" + faceOffWinner + ", "
                        + "Goalie=" + goalie + ", "
                        + "Hitter=" + hitter + ", "
                        + "IsOfficial=" + isOfficial + ", "
                        + "Location_X=" + locationX + ", "
                        + "Location_Y=" + locationY + ", "
                        + "MarkerId=" + markerId + ", "
                        + "MarkerUTC=" + markerUtc + ", "
                        + "MinorType=" + minorType + ", "
                        + "NonGoalieBlocker=" + nonGoalieBlocker + ", "
                        + "Passer=" + passer + ", "
                        + "PenaltyDescription=" + penaltyDescription + ", "
                        + "PenaltyLength=" + penaltyLength + ", "
                        + "Period=" + period + ", "
                        + "PuckZone=" + puckZone + ", "
                        + "Receiver=" + receiver + ", "
                        + "Shooter=" + shooter + ", "
                        + "ShotAssister=" + shotAssister + ", "
                        + "ShotAssister2=" + shotAssister2 + ", "
                        + "ShotDistance=" + shotDistance + ", "
                        + "ShotResult=" + shotResult + ", "
                        + "ShotSpeed=" + shotSpeed + ", "
                        + "ShotType=" + shotType + ", "
                        + "ShotVelocity_X=" + shotVelocityX + ", "
                        + "ShotVelocity_Y=" + shotVelocityY + ", "
                        + "TurnoverType=" + turnoverType + ", "
                        + "WasHit=" + wasHit
                        + "}";
            }
            return $toString;
        }

        /**
         * Equal only to another Marker, subclasses included, with equal values in all 37 fields;
         * nullable fields count as equal when both are null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Marker) {
                Marker that = (Marker) o;
                // The two required strings are compared without null checks because the
                // constructor guarantees them. Boxed Doubles compare with Double.equals, and
                // markerUtc with doubleToLongBits, which applies the same rule: NaN equals NaN,
                // while 0.0 and -0.0 differ.
                return this.typename.equals(that.typename)
                        && ((this.causedTurnover == null) ? (that.causedTurnover == null) : this.causedTurnover.equals(that.causedTurnover))
                        && ((this.clockMinutes == null) ? (that.clockMinutes == null) : this.clockMinutes.equals(that.clockMinutes))
                        && ((this.clockSeconds == null) ? (that.clockSeconds == null) : this.clockSeconds.equals(that.clockSeconds))
                        && ((this.clockTenths == null) ? (that.clockTenths == null) : this.clockTenths.equals(that.clockTenths))
                        && ((this.committedPenalty == null) ? (that.committedPenalty == null) : this.committedPenalty.equals(that.committedPenalty))
                        && ((this.committedTurnover == null) ? (that.committedTurnover == null) : this.committedTurnover.equals(that.committedTurnover))
                        && ((this.drewPenalty == null) ? (that.drewPenalty == null) : this.drewPenalty.equals(that.drewPenalty))
                        && ((this.eventId == null) ? (that.eventId == null) : this.eventId.equals(that.eventId))
                        && ((this.faceOffLoser == null) ? (that.faceOffLoser == null) : this.faceOffLoser.equals(that.faceOffLoser))
                        && ((this.faceOffWinner == null) ? (that.faceOffWinner == null) : this.faceOffWinner.equals(that.faceOffWinner))
                        && ((this.goalie == null) ? (that.goalie == null) : this.goalie.equals(that.goalie))
                        && ((this.hitter == null) ? (that.hitter == null) : this.hitter.equals(that.hitter))
                        && ((this.isOfficial == null) ? (that.isOfficial == null) : this.isOfficial.equals(that.isOfficial))
                        && ((this.locationX == null) ? (that.locationX == null) : this.locationX.equals(that.locationX))
                        && ((this.locationY == null) ? (that.locationY == null) : this.locationY.equals(that.locationY))
                        && ((this.markerId == null) ? (that.markerId == null) : this.markerId.equals(that.markerId))
                        && (Double.doubleToLongBits(this.markerUtc) == Double.doubleToLongBits(that.markerUtc))
                        && this.minorType.equals(that.minorType)
                        && ((this.nonGoalieBlocker == null) ? (that.nonGoalieBlocker == null) : this.nonGoalieBlocker.equals(that.nonGoalieBlocker))
                        && ((this.passer == null) ? (that.passer == null) : this.passer.equals(that.passer))
                        && ((this.penaltyDescription == null) ? (that.penaltyDescription == null) : this.penaltyDescription.equals(that.penaltyDescription))
                        && ((this.penaltyLength == null) ? (that.penaltyLength == null) : this.penaltyLength.equals(that.penaltyLength))
                        && ((this.period == null) ? (that.period == null) : this.period.equals(that.period))
                        && ((this.puckZone == null) ? (that.puckZone == null) : this.puckZone.equals(that.puckZone))
                        && ((this.receiver == null) ? (that.receiver == null) : this.receiver.equals(that.receiver))
                        && ((this.shooter == null) ? (that.shooter == null) : this.shooter.equals(that.shooter))
                        && ((this.shotAssister == null) ? (that.shotAssister == null) : this.shotAssister.equals(that.shotAssister))
                        && ((this.shotAssister2 == null) ? (that.shotAssister2 == null) : this.shotAssister2.equals(that.shotAssister2))
                        && ((this.shotDistance == null) ? (that.shotDistance == null) : this.shotDistance.equals(that.shotDistance))
                        && ((this.shotResult == null) ? (that.shotResult == null) : this.shotResult.equals(that.shotResult))
                        && ((this.shotSpeed == null) ? (that.shotSpeed == null) : this.shotSpeed.equals(that.shotSpeed))
                        && ((this.shotType == null) ? (that.shotType == null) : this.shotType.equals(that.shotType))
                        && ((this.shotVelocityX == null) ? (that.shotVelocityX == null) : this.shotVelocityX.equals(that.shotVelocityX))
                        && ((this.shotVelocityY == null) ? (that.shotVelocityY == null) : this.shotVelocityY.equals(that.shotVelocityY))
                        && ((this.turnoverType == null) ? (that.turnoverType == null) : this.turnoverType.equals(that.turnoverType))
                        && ((this.wasHit == null) ? (that.wasHit == null) : this.wasHit.equals(that.wasHit));
            }
            return false;
        }

        /**
         * Folds every field in declaration order. h starts at 1, and for each field h is
         * multiplied by 1000003 and then XORed with that field's hash, or 0 for null. Overflow
         * wraps, as Java int arithmetic does, which is expected here.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked start: if typename hashes to t, h is 1000003 ^ t after the first field.
                // The multiply between XORs makes position matter, so the same values in swapped
                // fields usually hash differently.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (causedTurnover == null) ? 0 : causedTurnover.hashCode();
                h *= 1000003;
                h ^= (clockMinutes == null) ? 0 : clockMinutes.hashCode();
                h *= 1000003;
                h ^= (clockSeconds == null) ? 0 : clockSeconds.hashCode();
                h *= 1000003;
                h ^= (clockTenths == null) ? 0 : clockTenths.hashCode();
                h *= 1000003;
                h ^= (committedPenalty == null) ? 0 : committedPenalty.hashCode();
                h *= 1000003;
                h ^= (committedTurnover == null) ? 0 : committedTurnover.hashCode();
                h *= 1000003;
                h ^= (drewPenalty == null) ? 0 : drewPenalty.hashCode();
                h *= 1000003;
                h ^= (eventId == null) ? 0 : eventId.hashCode();
                h *= 1000003;
                h ^= (faceOffLoser == null) ? 0 : faceOffLoser.hashCode();
                h *= 1000003;
                h ^= (faceOffWinner == null) ? 0 : faceOffWinner.hashCode();
                h *= 1000003;
                h ^= (goalie == null) ? 0 : goalie.hashCode();
                h *= 1000003;
                h ^= (hitter == null) ? 0 : hitter.hashCode();
                h *= 1000003;
                h ^= (isOfficial == null) ? 0 : isOfficial.hashCode();
                h *= 1000003;
                h ^= (locationX == null) ? 0 : locationX.hashCode();
                h *= 1000003;
                h ^= (locationY == null) ? 0 : locationY.hashCode();
                h *= 1000003;
                h ^= (markerId == null) ? 0 : markerId.hashCode();
                h *= 1000003;
                // Boxing markerUtc uses Double's hash, which is built from the same bits
                // doubleToLongBits gives in equals, so equal markers hash alike.
                h ^= Double.valueOf(markerUtc).hashCode();
                h *= 1000003;
                h ^= minorType.hashCode();
                h *= 1000003;
                h ^= (nonGoalieBlocker == null) ? 0 : nonGoalieBlocker.hashCode();
                h *= 1000003;
                h ^= (passer == null) ? 0 : passer.hashCode();
                h *= 1000003;
                h ^= (penaltyDescription == null) ? 0 : penaltyDescription.hashCode();
                h *= 1000003;
                h ^= (penaltyLength == null) ? 0 : penaltyLength.hashCode();
                h *= 1000003;
                h ^= (period == null) ? 0 : period.hashCode();
                h *= 1000003;
                h ^= (puckZone == null) ? 0 : puckZone.hashCode();
                h *= 1000003;
                h ^= (receiver == null) ? 0 : receiver.hashCode();
                h *= 1000003;
                h ^= (shooter == null) ? 0 : shooter.hashCode();
                h *= 1000003;
                h ^= (shotAssister == null) ? 0 : shotAssister.hashCode();
                h *= 1000003;
                h ^= (shotAssister2 == null) ? 0 : shotAssister2.hashCode();
                h *= 1000003;
                h ^= (shotDistance == null) ? 0 : shotDistance.hashCode();
                h *= 1000003;
                h ^= (shotResult == null) ? 0 : shotResult.hashCode();
                h *= 1000003;
                h ^= (shotSpeed == null) ? 0 : shotSpeed.hashCode();
                h *= 1000003;
                h ^= (shotType == null) ? 0 : shotType.hashCode();
                h *= 1000003;
                h ^= (shotVelocityX == null) ? 0 : shotVelocityX.hashCode();
                h *= 1000003;
                h ^= (shotVelocityY == null) ? 0 : shotVelocityY.hashCode();
                h *= 1000003;
                h ^= (turnoverType == null) ? 0 : turnoverType.hashCode();
                h *= 1000003;
                h ^= (wasHit == null) ? 0 : wasHit.hashCode();
                // The hash is stored before the flag, so any thread that sees the flag as true
                // also reads this value rather than 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads one marker object field by field into locals, then builds the Marker. It keeps no
         * state, so one instance is reused across responses.
         */
        public static final class MarkerMapper implements ResponseFieldMapper<Marker> {
            @SuppressWarnings("UnknownNullness")
            @Override
            public Marker map(ResponseReader reader) {
                // Reads run from index 0 to 36, each with the read method matching that entry's
                // declared type.
                final String typename = reader.readString($responseFields[0]);
                final String causedTurnover = reader.readString($responseFields[1]);
                final Integer clockMinutes = reader.readInt($responseFields[2]);
                final Integer clockSeconds = reader.readInt($responseFields[3]);
                final Integer clockTenths = reader.readInt($responseFields[4]);
                final String committedPenalty = reader.readString($responseFields[5]);
                final String committedTurnover = reader.readString($responseFields[6]);
                final String drewPenalty = reader.readString($responseFields[7]);
                final String eventId = reader.readString($responseFields[8]);
                final String faceOffLoser = reader.readString($responseFields[9]);
                final String faceOffWinner = reader.readString($responseFields[10]);
                final String goalie = reader.readString($responseFields[11]);
                final String hitter = reader.readString($responseFields[12]);
                final Boolean isOfficial = reader.readBoolean($responseFields[13]);
                final Double locationX = reader.readDouble($responseFields[14]);
                final Double locationY = reader.readDouble($responseFields[15]);
                final String markerId = reader.readString($responseFields[16]);
                // readDouble returns a boxed Double, which is unboxed into the primitive here.
                // MarkerUTC is declared non-optional; a null at this point would throw
                // NullPointerException during unboxing.
                final double markerUtc = reader.readDouble($responseFields[17]);
                // typename and minorType are passed on without checks here; the constructor's
                // guards reject nulls.
                final String minorType = reader.readString($responseFields[18]);
                final String nonGoalieBlocker = reader.readString($responseFields[19]);
                final String passer = reader.readString($responseFields[20]);
                final String penaltyDescription = reader.readString($responseFields[21]);
                final Integer penaltyLength = reader.readInt($responseFields[22]);
                final Integer period = reader.readInt($responseFields[23]);
                final String puckZone = reader.readString($responseFields[24]);
                final String receiver = reader.readString($responseFields[25]);
                final String shooter = reader.readString($responseFields[26]);
                final String shotAssister = reader.readString($responseFields[27]);
                final String shotAssister2 = reader.readString($responseFields[28]);
                final Double shotDistance = reader.readDouble($responseFields[29]);
                final String shotResult = reader.readString($responseFields[30]);
                final Double shotSpeed = reader.readDouble($responseFields[31]);
                final String shotType = reader.readString($responseFields[32]);
                final Double shotVelocityX = reader.readDouble($responseFields[33]);
                final Double shotVelocityY = reader.readDouble($responseFields[34]);
                final String turnoverType = reader.readString($responseFields[35]);
                final String wasHit = reader.readString($responseFields[36]);
                // Argument order mirrors the constructor and $responseFields. Many neighbours
                // share a type, such as the String run from committedPenalty to hitter, so a
                // swapped pair would still compile while mixing up values.
                return new Marker(typename, causedTurnover, clockMinutes, clockSeconds, clockTenths, committedPenalty, committedTurnover, drewPenalty, eventId, faceOffLoser, faceOffWinner, goalie, hitter, isOfficial, locationX, locationY, markerId, markerUtc, minorType, nonGoalieBlocker, passer, penaltyDescription, penaltyLength, period, puckZone, receiver, shooter, shotAssister, shotAssister2, shotDistance, shotResult, shotSpeed, shotType, shotVelocityX, shotVelocityY, turnoverType, wasHit);
            }
        }
    }
}
