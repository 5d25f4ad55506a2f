/*
 * Defines a GraphQL subscription for newly created entity location records, filtered by EventId
 * and OnPlayingSurface, and turns each pushed payload into immutable Java objects. The constructor
 * or builder stores both filters in TrackingVariables, which the client reads together with
 * queryDocument and operationId when sending the operation. For each response, TrackingDataMapper
 * reads the root object and delegates its fields to TrackingMapper, producing a Tracking wrapped
 * in TrackingData. The FIELDS arrays are shared between mappers and marshallers, so their index
 * order must match both the read order and the write order.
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

public final class OnCreateEntityTrackingSubscription implements Subscription<OnCreateEntityTrackingSubscription.TrackingData, OnCreateEntityTrackingSubscription.TrackingData, OnCreateEntityTrackingSubscription.TrackingVariables> {
  /**
   * Both variables are declared nullable in the query. The selected fields must match
   * Tracking.FIELDS entry for entry, and the variable names must match the keys in
   * TrackingVariables.
   */
  public static final String OPERATION_DEFINITION = "subscription OnCreateEntityTracking($EventId: String, $OnPlayingSurface: Boolean) {\n"
      + "  onCreateEntityTracking(EventId: $EventId, OnPlayingSurface: $OnPlayingSurface) {\n"
      + "    __typename\n"
      + "    EntityId\n"
      + "    EventId\n"
      + "    LocationUTC\n"
      + "    Location_X\n"
      + "    Location_Y\n"
      + "    OnPlayingSurface\n"
      + "  }\n"
      + "}";

  public static final String OPERATION_ID = "46394873a53aaf27ad7a53729c529b780c53af9679bdfbaf806ae9acaf1b956f";

  private final TrackingVariables variables;

  /**
   * Either filter may be null; both are still recorded as variables.
   */
  public OnCreateEntityTrackingSubscription(@Nullable String eventId, @Nullable Boolean onPlayingSurface) {
    variables = new TrackingVariables(eventId, onPlayingSurface);
  }

  public static OnCreateEntityTrackingBuilder builder() {
    return new OnCreateEntityTrackingBuilder();
  }

  /**
   * Data and wrapped data share one type, so the parsed TrackingData passes through unchanged.
   */
  @Override
  public TrackingData wrapData(TrackingData data) {
    return data;
  }

  @Override
  public TrackingVariables variables() {
    return variables;
  }

  private static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "OnCreateEntityTracking";
    }
  };

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  /**
   * Returns a new mapper on each call; the only state it holds is its nested TrackingMapper.
   */
  @Override
  public ResponseFieldMapper<TrackingData> responseFieldMapper() {
    return new TrackingData.TrackingDataMapper();
  }

  /**
   * The constructor is package-private, so builder() is the way in from outside the package. The
   * setters may be called in any order, each returns the builder, and any filter left unset is
   * null when build() runs.
   */
  public static final class OnCreateEntityTrackingBuilder {
    @Nullable
    private Boolean onPlayingSurface;

    @Nullable
    private String eventId;

    OnCreateEntityTrackingBuilder() {
    }

    public OnCreateEntityTrackingBuilder onPlayingSurface(@Nullable Boolean onPlayingSurface) {
      this.onPlayingSurface = onPlayingSurface;
      return this;
    }

    public OnCreateEntityTrackingBuilder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }

    public OnCreateEntityTrackingSubscription build() {
      return new OnCreateEntityTrackingSubscription(eventId, onPlayingSurface);
    }
  }

  /**
   * Keeps both filters for lookup by name through valueMap and for writing through marshaller.
   * Both paths use the same two variable names.
   */
  public static final class TrackingVariables extends Operation.Variables {
    @Nullable
    private final String eventId;

    @Nullable
    private final Boolean onPlayingSurface;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    TrackingVariables(@Nullable String eventId, @Nullable Boolean onPlayingSurface) {
      this.eventId = eventId;
      this.onPlayingSurface = onPlayingSurface;
      // Insertion order puts EventId before OnPlayingSurface. Null values are kept as entries, so
      // the map always holds two keys.
      this.valueMap.put("EventId", eventId);
      this.valueMap.put("OnPlayingSurface", onPlayingSurface);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses typed writer calls: a string for EventId and a boolean for OnPlayingSurface.
          writer.writeString("EventId", eventId);
          writer.writeBoolean("OnPlayingSurface", onPlayingSurface);
        }
      };
    }
  }

  public static class TrackingData implements Operation.Data {
    /**
     * The root field's argument map binds both arguments to operation variables of the same names.
     * The true flag marks the root object optional, which matches the nullable tracking field.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("onCreateEntityTracking", "onCreateEntityTracking", new UnmodifiableMapBuilder<String, Object>(2)
          .put("OnPlayingSurface", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "OnPlayingSurface")
          .build())
          .put("EventId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "EventId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final Tracking tracking;

    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Lets a computed hash of 0 still count as cached.
     */
    private volatile boolean $hashCodeMemoized;

    public TrackingData(@Nullable Tracking tracking) {
      this.tracking = tracking;
    }

    @Nullable
    public Tracking getTracking() {
      return this.tracking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null tracking object is written as null without calling a marshaller.
          writer.writeObject(FIELDS[0], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onCreateEntityTracking=" + tracking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrackingData) {
        TrackingData that = (TrackingData) o;
        return (this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null tracking this yields 1 * 1000003 ^ 0 = 1000003.
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TrackingDataMapper implements ResponseFieldMapper<TrackingData> {
      final Tracking.TrackingMapper trackingMapper = new Tracking.TrackingMapper();

      @Override
      public TrackingData map(ResponseReader reader) {
        // The callback receives a reader on the nested root object and passes it to
        // trackingMapper; its result becomes tracking.
        final Tracking tracking = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Tracking>() {
          @Override
          public Tracking read(ResponseReader reader) {
            return trackingMapper.map(reader);
          }
        });
        return new TrackingData(tracking);
      }
    }
  }

  /**
   * One location record. typename and entityId must be present, and locationUtc is held as a
   * primitive double because its FIELDS entry is not optional.
   */
  public static class Tracking {
    /**
     * Index order is shared with marshaller and TrackingMapper. The optional flag is false for
     * __typename, EntityId and LocationUTC.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("EntityId", "EntityId", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("EventId", "EventId", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("LocationUTC", "LocationUTC", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("Location_X", "Location_X", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("Location_Y", "Location_Y", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("OnPlayingSurface", "OnPlayingSurface", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    @Nonnull
    final String entityId;

    @Nullable
    final String eventId;

    /**
     * Primitive, so unlike the other numeric fields it has no null state.
     */
    final double locationUtc;

    @Nullable
    final Double locationX;

    @Nullable
    final Double locationY;

    @Nullable
    final Boolean onPlayingSurface;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Tracking(@Nonnull String typename, @Nonnull String entityId, @Nullable String eventId,
                    double locationUtc, @Nullable Double locationX, @Nullable Double locationY,
                    @Nullable Boolean onPlayingSurface) {
      // A missing __typename or EntityId is rejected here with the given message.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.entityId = Utils.checkNotNull(entityId, "EntityId == null");
      this.eventId = eventId;
      this.locationUtc = locationUtc;
      this.locationX = locationX;
      this.locationY = locationY;
      this.onPlayingSurface = onPlayingSurface;
    }

    @Nonnull
    public String getEntityId() {
      return this.entityId;
    }

    @Nullable
    public String getEventId() {
      return this.eventId;
    }

    public double getLocationUtc() {
      return this.locationUtc;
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
    public Boolean getOnPlayingSurface() {
      return this.onPlayingSurface;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], entityId);
          writer.writeString(FIELDS[2], eventId);
          // The primitive is boxed for writeDouble, so this field is always written with a value.
          writer.writeDouble(FIELDS[3], locationUtc);
          writer.writeDouble(FIELDS[4], locationX);
          writer.writeDouble(FIELDS[5], locationY);
          writer.writeBoolean(FIELDS[6], onPlayingSurface);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call; the final fields keep the string accurate.
      if ($toString == null) {
        $toString = "OnCreateEntityTracking{"
          + "__typename=" + typename + ", "
          + "EntityId=" + entityId + ", "
          + "EventId=" + eventId + ", "
          + "LocationUTC=" + locationUtc + ", "
          + "Location_X=" + locationX + ", "
          + "Location_Y=" + locationY + ", "
          + "OnPlayingSurface=" + onPlayingSurface
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking) {
        Tracking that = (Tracking) o;
        // locationUtc is compared by bit pattern through doubleToLongBits. This makes NaN equal to
        // NaN and 0.0 differ from -0.0, which agrees with the Double hash used in hashCode.
        return this.typename.equals(that.typename)
         && this.entityId.equals(that.entityId)
         && ((this.eventId == null) ? (that.eventId == null) : this.eventId.equals(that.eventId))
         && (Double.doubleToLongBits(this.locationUtc) == Double.doubleToLongBits(that.locationUtc))
         && ((this.locationX == null) ? (that.locationX == null) : this.locationX.equals(that.locationX))
         && ((this.locationY == null) ? (that.locationY == null) : this.locationY.equals(that.locationY))
         && ((this.onPlayingSurface == null) ? (that.onPlayingSurface == null) : this.onPlayingSurface.equals(that.onPlayingSurface));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= entityId.hashCode();
        h *= 1000003;
        h ^= (eventId == null) ? 0 : eventId.hashCode();
        h *= 1000003;
        // Boxing gives Double.hashCode, which is also based on the bit pattern, so hashCode stays
        // consistent with the equality test in equals.
        h ^= Double.valueOf(locationUtc).hashCode();
        h *= 1000003;
        h ^= (locationX == null) ? 0 : locationX.hashCode();
        h *= 1000003;
        h ^= (locationY == null) ? 0 : locationY.hashCode();
        h *= 1000003;
        h ^= (onPlayingSurface == null) ? 0 : onPlayingSurface.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TrackingMapper implements ResponseFieldMapper<Tracking> {
      @Override
      public Tracking map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String entityId = reader.readString(FIELDS[1]);
        final String eventId = reader.readString(FIELDS[2]);
        // The reader returns a Double, which is unboxed here; a null value would raise
        // NullPointerException before the constructor runs.
        final double locationUtc = reader.readDouble(FIELDS[3]);
        final Double locationX = reader.readDouble(FIELDS[4]);
        final Double locationY = reader.readDouble(FIELDS[5]);
        final Boolean onPlayingSurface = reader.readBoolean(FIELDS[6]);
        return new Tracking(typename, entityId, eventId, locationUtc, locationX, locationY, onPlayingSurface);
      }
    }
  }
}
