/*
 * Defines a GraphQL subscription that asks the server for entity summary records created for one
 * EntityId, and turns each pushed payload into immutable Java objects. A caller builds the
 * operation through builder() or the constructor, which stores the EntityId in SummaryVariables.
 * The client reads queryDocument, operationId and variables to send the operation. For each
 * response, responseFieldMapper supplies SummaryDataMapper, which reads the nested object with
 * SummaryMapper into a Summary wrapped in SummaryData. The FIELDS arrays are shared by the mappers
 * and marshallers, so array index, read order and write order must stay in step with the selection
 * in OPERATION_DEFINITION.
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

public final class OnCreateEntitySummarySubscription implements Subscription<OnCreateEntitySummarySubscription.SummaryData, OnCreateEntitySummarySubscription.SummaryData, OnCreateEntitySummarySubscription.SummaryVariables> {
  /**
   * Query text sent for this operation. Its selected fields must match Summary.FIELDS entry for
   * entry, and the $EntityId variable name must match both the key used in SummaryVariables and
   * the argument map in SummaryData.FIELDS.
   */
  public static final String OPERATION_DEFINITION = "subscription OnCreateEntitySummary($EntityId: String) {\n"
      + "  onCreateEntitySummary(EntityId: $EntityId) {\n"
      + "    __typename\n"
      + "    DistanceTotal\n"
      + "    EntityId\n"
      + "    EventId\n"
      + "    NowUTC\n"
      + "    OnPlayingSurface\n"
      + "    PossessionTime\n"
      + "    Speed\n"
      + "    SpeedAvg\n"
      + "    SpeedMax\n"
      + "    ZoneDefenseTime\n"
      + "    ZoneOffenseTime\n"
      + "  }\n"
      + "}";

  /**
   * Constant identifier handed back by operationId(); it is treated as opaque and passed through
   * unchanged.
   */
  public static final String OPERATION_ID = "626e191c18504d38d7231a51b092cf46e2c77ca050945099da4c7d80926e1cae";

  /**
   * Built once in the constructor and returned as-is by variables(), so each subscription instance
   * carries one fixed EntityId for its whole life.
   */
  private final SummaryVariables variables;

  /**
   * A null entityId is accepted and kept as a null variable value rather than being dropped.
   */
  public OnCreateEntitySummarySubscription(@Nullable String entityId) {
    variables = new SummaryVariables(entityId);

  }

  public static OnCreateEntitySummaryBuilder builder() {
    return new OnCreateEntitySummaryBuilder();
  }

  /**
   * The raw data type and the wrapped data type are the same class here, so the parsed SummaryData
   * is returned unchanged.
   */
  @Override
  public SummaryData wrapData(SummaryData data) {
    return data;
  }

  @Override
  public SummaryVariables variables() {
    return variables;
  }

  /**
   * One instance is shared by all subscriptions of this class; name() returns it, and its name
   * matches the operation name written in OPERATION_DEFINITION.
   */
  private static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "OnCreateEntitySummary";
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
   * Returns a fresh mapper on each call; the mapper holds no per-response state apart from its
   * nested SummaryMapper.
   */
  @Override
  public ResponseFieldMapper<SummaryData> responseFieldMapper() {
    return new SummaryData.SummaryDataMapper();
  }

  /**
   * The constructor is package-private, so code outside this package gets a builder only through
   * builder(). An entityId that is never set stays null, and build() passes that null on to the
   * subscription.
   */
  public static final class OnCreateEntitySummaryBuilder {
    @Nullable
    private String entityId;

    OnCreateEntitySummaryBuilder() {
    }

    public OnCreateEntitySummaryBuilder entityId(@Nullable String entityId) {
      this.entityId = entityId;
      return this;
    }

    public OnCreateEntitySummarySubscription build() {
      return new OnCreateEntitySummarySubscription(entityId);
    }
  }

  /**
   * Holds the single input variable in two forms: valueMap for lookup by name, and marshaller for
   * writing it to an InputFieldWriter. Both use the key EntityId, which must match the variable in
   * the query text.
   */
  public static final class SummaryVariables extends Operation.Variables {
    @Nullable
    private final String entityId;

    /**
     * Insertion-ordered map keyed by GraphQL variable name; transient excludes it from Java
     * serialization, and it is only handed out as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    SummaryVariables(@Nullable String entityId) {
      this.entityId = entityId;
      // The entry is put even when entityId is null, so valueMap always holds exactly one key.
      this.valueMap.put("EntityId", entityId);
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
          writer.writeString("EntityId", entityId);
        }
      };
    }
  }

  /**
   * Root of the response: it wraps the single onCreateEntitySummary object, which is null when the
   * payload carries no such object.
   */
  public static class SummaryData implements Operation.Data {
    /**
     * One root field. Its EntityId argument refers to the operation variable of that name rather
     * than holding a literal value. The true flag marks the field optional, which matches the
     * nullable summary field.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("onCreateEntitySummary", "onCreateEntitySummary", new UnmodifiableMapBuilder<String, Object>(1)
          .put("EntityId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "EntityId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final Summary summary;

    /**
     * Lazily filled cache for toString. Because summary is final, a string built once keeps
     * matching the object.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is used so that a computed hash of 0 still counts as cached and is not
     * recomputed.
     */
    private volatile boolean $hashCodeMemoized;

    public SummaryData(@Nullable Summary summary) {
      this.summary = summary;
    }

    @Nullable
    public Summary getSummary() {
      return this.summary;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null summary is written as a null object instead of calling a marshaller on it.
          writer.writeObject(FIELDS[0], summary != null ? summary.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onCreateEntitySummary=" + summary
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SummaryData) {
        SummaryData that = (SummaryData) o;
        // Two null summaries compare equal; otherwise equality is delegated to Summary.equals.
        return (this.summary == null) ? (that.summary == null) : this.summary.equals(that.summary);
      }
      return false;
    }

    /**
     * Starts from 1, multiplies by 1000003 and XORs in the summary's hash. With a null summary
     * this gives 1 * 1000003 ^ 0 = 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (summary == null) ? 0 : summary.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a SummaryData from the root reader. The nested SummaryMapper is created once per
     * mapper and reused for every response it maps.
     */
    public static final class SummaryDataMapper implements ResponseFieldMapper<SummaryData> {
      final Summary.SummaryMapper summaryMapper = new Summary.SummaryMapper();

      @Override
      public SummaryData map(ResponseReader reader) {
        // readObject hands the callback a reader positioned on the nested object, and the callback
        // delegates to summaryMapper. The callback's result becomes summary.
        final Summary summary = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Summary>() {
          @Override
          public Summary read(ResponseReader reader) {
            return summaryMapper.map(reader);
          }
        });
        return new SummaryData(summary);
      }
    }
  }

  /**
   * One summary record. typename and entityId are required and checked in the constructor; every
   * other field may be null.
   */
  public static class Summary {
    /**
     * Index order here is the contract for marshaller and SummaryMapper, from index 0 (__typename)
     * to 11 (ZoneOffenseTime). The boolean is the optional flag. It is false only for __typename
     * and EntityId, the two fields the constructor rejects when null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("DistanceTotal", "DistanceTotal", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("EntityId", "EntityId", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("EventId", "EventId", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("NowUTC", "NowUTC", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("OnPlayingSurface", "OnPlayingSurface", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("PossessionTime", "PossessionTime", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("Speed", "Speed", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("SpeedAvg", "SpeedAvg", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("SpeedMax", "SpeedMax", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("ZoneDefenseTime", "ZoneDefenseTime", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("ZoneOffenseTime", "ZoneOffenseTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    @Nullable
    final Double distanceTotal;

    @Nonnull
    final String entityId;

    @Nullable
    final String eventId;

    @Nullable
    final Double nowUtc;

    @Nullable
    final Boolean onPlayingSurface;

    @Nullable
    final Integer possessionTime;

    @Nullable
    final Double speed;

    @Nullable
    final Double speedAvg;

    @Nullable
    final Double speedMax;

    @Nullable
    final Double zoneDefenseTime;

    @Nullable
    final Double zoneOffenseTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Summary(@Nonnull String typename, @Nullable Double distanceTotal, @Nonnull String entityId,
                   @Nullable String eventId, @Nullable Double nowUtc, @Nullable Boolean onPlayingSurface,
                   @Nullable Integer possessionTime, @Nullable Double speed, @Nullable Double speedAvg, @Nullable Double speedMax,
                   @Nullable Double zoneDefenseTime, @Nullable Double zoneOffenseTime) {
      // Rejects a missing __typename or EntityId with the given message, so a response lacking
      // either fails during mapping instead of producing a partial Summary.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.distanceTotal = distanceTotal;
      this.entityId = Utils.checkNotNull(entityId, "EntityId == null");
      this.eventId = eventId;
      this.nowUtc = nowUtc;
      this.onPlayingSurface = onPlayingSurface;
      this.possessionTime = possessionTime;
      this.speed = speed;
      this.speedAvg = speedAvg;
      this.speedMax = speedMax;
      this.zoneDefenseTime = zoneDefenseTime;
      this.zoneOffenseTime = zoneOffenseTime;
    }

    @Nullable
    public Double getDistanceTotal() {
      return this.distanceTotal;
    }

    @Nonnull
    public String getEntityId() {
      return this.entityId;
    }

    @Nullable
    public String getEventId() {
      return this.eventId;
    }

    @Nullable
    public Double getNowUtc() {
      return this.nowUtc;
    }

    @Nullable
    public Boolean getOnPlayingSurface() {
      return this.onPlayingSurface;
    }

    @Nullable
    public Integer getPossessionTime() {
      return this.possessionTime;
    }

    @Nullable
    public Double getSpeed() {
      return this.speed;
    }

    @Nullable
    public Double getSpeedAvg() {
      return this.speedAvg;
    }

    @Nullable
    public Double getSpeedMax() {
      return this.speedMax;
    }

    @Nullable
    public Double getZoneDefenseTime() {
      return this.zoneDefenseTime;
    }

    @Nullable
    public Double getZoneOffenseTime() {
      return this.zoneOffenseTime;
    }

    /**
     * Writes each field in FIELDS index order, using the writer method that matches the field's
     * declared type.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeDouble(FIELDS[1], distanceTotal);
          writer.writeString(FIELDS[2], entityId);
          writer.writeString(FIELDS[3], eventId);
          writer.writeDouble(FIELDS[4], nowUtc);
          writer.writeBoolean(FIELDS[5], onPlayingSurface);
          writer.writeInt(FIELDS[6], possessionTime);
          writer.writeDouble(FIELDS[7], speed);
          writer.writeDouble(FIELDS[8], speedAvg);
          writer.writeDouble(FIELDS[9], speedMax);
          writer.writeDouble(FIELDS[10], zoneDefenseTime);
          writer.writeDouble(FIELDS[11], zoneOffenseTime);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then reused, which is valid because every field is final.
      if ($toString == null) {
        $toString = "OnCreateEntitySummary{"
          + "__typename=" + typename + ", "
          + "DistanceTotal=" + distanceTotal + ", "
          + "EntityId=" + entityId + ", "
          + "EventId=" + eventId + ", "
          + "NowUTC=" + nowUtc + ", "
          + "OnPlayingSurface=" + onPlayingSurface + ", "
          + "PossessionTime=" + possessionTime + ", "
          + "Speed=" + speed + ", "
          + "SpeedAvg=" + speedAvg + ", "
          + "SpeedMax=" + speedMax + ", "
          + "ZoneDefenseTime=" + zoneDefenseTime + ", "
          + "ZoneOffenseTime=" + zoneOffenseTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Summary) {
        Summary that = (Summary) o;
        // The required fields are compared directly since they cannot be null. Each nullable field
        // counts two nulls as equal and otherwise uses the boxed type's equals.
        return this.typename.equals(that.typename)
         && ((this.distanceTotal == null) ? (that.distanceTotal == null) : this.distanceTotal.equals(that.distanceTotal))
         && this.entityId.equals(that.entityId)
         && ((this.eventId == null) ? (that.eventId == null) : this.eventId.equals(that.eventId))
         && ((this.nowUtc == null) ? (that.nowUtc == null) : this.nowUtc.equals(that.nowUtc))
         && ((this.onPlayingSurface == null) ? (that.onPlayingSurface == null) : this.onPlayingSurface.equals(that.onPlayingSurface))
         && ((this.possessionTime == null) ? (that.possessionTime == null) : this.possessionTime.equals(that.possessionTime))
         && ((this.speed == null) ? (that.speed == null) : this.speed.equals(that.speed))
         && ((this.speedAvg == null) ? (that.speedAvg == null) : this.speedAvg.equals(that.speedAvg))
         && ((this.speedMax == null) ? (that.speedMax == null) : this.speedMax.equals(that.speedMax))
         && ((this.zoneDefenseTime == null) ? (that.zoneDefenseTime == null) : this.zoneDefenseTime.equals(that.zoneDefenseTime))
         && ((this.zoneOffenseTime == null) ? (that.zoneOffenseTime == null) : this.zoneOffenseTime.equals(that.zoneOffenseTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds all twelve fields in FIELDS order, multiplying by 1000003 before each XOR; a null
      // field contributes 0. The order matters, because swapping two fields changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (distanceTotal == null) ? 0 : distanceTotal.hashCode();
        h *= 1000003;
        h ^= entityId.hashCode();
        h *= 1000003;
        h ^= (eventId == null) ? 0 : eventId.hashCode();
        h *= 1000003;
        h ^= (nowUtc == null) ? 0 : nowUtc.hashCode();
        h *= 1000003;
        h ^= (onPlayingSurface == null) ? 0 : onPlayingSurface.hashCode();
        h *= 1000003;
        h ^= (possessionTime == null) ? 0 : possessionTime.hashCode();
        h *= 1000003;
        h ^= (speed == null) ? 0 : speed.hashCode();
        h *= 1000003;
        h ^= (speedAvg == null) ? 0 : speedAvg.hashCode();
        h *= 1000003;
        h ^= (speedMax == null) ? 0 : speedMax.hashCode();
        h *= 1000003;
        h ^= (zoneDefenseTime == null) ? 0 : zoneDefenseTime.hashCode();
        h *= 1000003;
        h ^= (zoneOffenseTime == null) ? 0 : zoneOffenseTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads each of the twelve fields through its FIELDS entry and builds a Summary. A null
     * __typename or EntityId from the reader makes the constructor throw.
     */
    public static final class SummaryMapper implements ResponseFieldMapper<Summary> {
      @Override
      public Summary map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Double distanceTotal = reader.readDouble(FIELDS[1]);
        final String entityId = reader.readString(FIELDS[2]);
        final String eventId = reader.readString(FIELDS[3]);
        final Double nowUtc = reader.readDouble(FIELDS[4]);
        final Boolean onPlayingSurface = reader.readBoolean(FIELDS[5]);
        final Integer possessionTime = reader.readInt(FIELDS[6]);
        final Double speed = reader.readDouble(FIELDS[7]);
        final Double speedAvg = reader.readDouble(FIELDS[8]);
        final Double speedMax = reader.readDouble(FIELDS[9]);
        final Double zoneDefenseTime = reader.readDouble(FIELDS[10]);
        final Double zoneOffenseTime = reader.readDouble(FIELDS[11]);
        return new Summary(typename, distanceTotal, entityId, eventId, nowUtc, onPlayingSurface, possessionTime, speed, speedAvg, speedMax, zoneDefenseTime, zoneOffenseTime);
      }
    }
  }
}
