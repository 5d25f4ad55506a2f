/*
 * Defines one GraphQL subscription for the Apollo client that delivers score updates for an event.
 * queryDocument supplies the request text, Variables carries the nullable EventId, and
 * responseFieldMapper turns each pushed payload into a Data holding an optional Score. Reading
 * goes from DataMapper to ScoreMapper, which reads the ten Score.FIELDS entries by index; writing
 * goes back through Data.marshaller and Score.marshaller using the same arrays. Score.FIELDS
 * order, the selection in queryDocument and the indexes used by map and marshal must stay aligned,
 * because each side addresses fields by position. The constructor and Builder are the two ways to
 * fix the single EventId variable at creation.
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
 * Bound to: <code>onCreateScore(EventId: $EventId)</code>
 */
@SuppressWarnings("WeakerAccess")
public final class OnCreateScoreSubscription implements Subscription<OnCreateScoreSubscription.Data, OnCreateScoreSubscription.Data, OnCreateScoreSubscription.Variables> {
  /**
   * Built once in the constructor and returned by variables() on every call, so the EventId of a
   * subscription cannot change after creation.
   */
  private final Variables variables;

  /**
   * A null event_id is kept: Variables still records the EventId key, with a null value.
   */
  public OnCreateScoreSubscription(@Nullable String event_id) {

    variables  = new Variables(event_id);
  }

  /**
   * The builder starts with a null event id, so build() without eventId gives the same result
   * as passing null here.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The subscription is declared with Data as both the raw and the wrapped type, so no conversion
   * is needed and the parsed object is returned as is.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

    @Override public Variables variables() {
      return variables;
    }

    /**
     * Shared by every instance, since the operation name does not depend on the variables.
     */
    private static final OperationName operationName = new OperationName() {
        @Override public String name() {
            return "OnCreateScore";
        }
    };

    @Override public OperationName name() {
        return operationName;
    }

    /**
     * Returns a constant string; nothing here derives it from queryDocument, so the two are not
     * kept in step at runtime.
     */
    @Override public String operationId() {
        return
                "702bfa0891fe489dbc1e7b9f128adbf40017733fda7d4d20ca45f84b6ec95449";
    }

  /**
   * $EventId here must match the "variableName" in Data.FIELDS and the key written by Variables.
   * The selected fields follow the same order as Score.FIELDS; a field added here is not read
   * unless Score.FIELDS, the mapper and the marshaller gain matching entries.
   */
  @Override public String queryDocument() {
    return "subscription OnCreateScore($EventId: String) {\n"
        + "  onCreateScore(EventId: $EventId) {\n"
        + "    __typename\n"
        + "    ClockMinutes\n"
        + "    ClockSeconds\n"
        + "    ClockState\n"
        + "    EventId\n"
        + "    EventStatusDetail\n"
        + "    HomeScore\n"
        + "    NowUTC\n"
        + "    Period\n"
        + "    VisitorScore\n"
        + "  }\n"
        + "}";
  }

  /**
   * A new DataMapper is returned on each call, and each one carries its own ScoreMapper.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static class Data implements Operation.Data {

    /**
     * The single root field passes its EventId argument as a reference to the EventId variable,
     * not as a literal. The true flag marks onCreateScore as optional, so a payload may carry null
     * here.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forObject("onCreateScore", "onCreateScore", new UnmodifiableMapBuilder<String, Object>(1)
                    .put("EventId", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "EventId")
                            .build())
                    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the payload's onCreateScore is null; getOnCreateScore then returns null as well.
     */
    @Nullable
    final Score onCreateScore;

    public Data(@Nullable Score onCreateScore) {
      this.onCreateScore = onCreateScore;
    }

    public @Nullable Score getOnCreateScore() {
      return onCreateScore;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null Score is written as a null object rather than being skipped, so the key is
          // still present in the output.
          writer.writeObject(FIELDS[0], onCreateScore != null ? onCreateScore.marshaller() : null);
        }

      };
    }

    @Override
    public String toString() {
      // Lazily built and cached in a volatile field. Concurrent first calls may each build the
      // string, but every build gives the same text because onCreateScore is final.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "onCreateScore=" + onCreateScore
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both hold no Score, or when their Scores are equal field
        // by field.
        return ((this.onCreateScore == null) ? (that.onCreateScore == null) : this.onCreateScore.equals(that.onCreateScore));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached after the first call. With no Score, h becomes 1 × 1000003 = 1000003, and XOR with
      // 0 leaves it, so the hash is 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (onCreateScore == null) ? 0 : onCreateScore.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    /**
     * Lazily filled caches for toString and hashCode; hashCodeComputed separates "not yet
     * computed" from a real hash of 0.
     */
    private volatile String cachedToString;
    private volatile int hashCode;
    private volatile boolean hashCodeComputed;

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for each nested onCreateScore object read through
       * it.
       */
      final Score.ScoreMapper scoreMapper = new Score.ScoreMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader is called only for a non-null object; for a null field this yields a
        // null Score, which Data accepts.
        final Score onCreateScore = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Score>() {
          @Override
          public Score read(ResponseReader reader) {
            return scoreMapper.map(reader);
          }
        });
        return new Data(onCreateScore);
      }
    }
  }

    /**
     * Score update delivered by the onCreateScore subscription.
     */
    public static class Score {

        /**
         * The boolean argument marks a field as optional: __typename, EventId and NowUTC are
         * required, and the rest may be null. Marshal and map address these entries by index 0 to
         * 9, so reordering the array requires the same change in both methods.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("ClockMinutes", "ClockMinutes", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("ClockSeconds", "ClockSeconds", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("ClockState", "ClockState", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("EventId", "EventId", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("EventStatusDetail", "EventStatusDetail", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("HomeScore", "HomeScore", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("NowUTC", "NowUTC", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("Period", "Period", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("VisitorScore", "VisitorScore", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull
        final String typename;
        @Nullable
        final Integer clockMinutes;
        @Nullable
        final Integer clockSeconds;
        @Nullable
        final String clockState;
        @Nonnull
        final String eventId;
        @Nullable
        final String eventStatusDetail;
        @Nullable
        final Integer homeScore;
        /**
         * Kept as a primitive double, unlike the other numbers, to match the required NowUTC
         * field; it therefore cannot hold null.
         */
        final double nowUTC;
        @Nullable
        final Integer period;
        @Nullable
        final Integer visitorScore;

        public Score(@Nonnull String typename,
                     @Nullable Integer clockMinutes,
                     @Nullable Integer clockSeconds,
                     @Nullable String clockState,
                     @Nonnull String eventId,
                     @Nullable String eventStatusDetail,
                     @Nullable Integer homeScore,
                     double nowUTC,
                     @Nullable Integer period,
                     @Nullable Integer visitorScore) {
            // The two required strings are checked here, so a Score never holds a null typename or
            // eventId; checkNotNull fails with the given message otherwise.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.clockMinutes = clockMinutes;
            this.clockSeconds = clockSeconds;
            this.clockState = clockState;
            this.eventId = Utils.checkNotNull(eventId, "EventId == null");
            this.eventStatusDetail = eventStatusDetail;
            this.homeScore = homeScore;
            this.nowUTC = nowUTC;
            this.period = period;
            this.visitorScore = visitorScore;
        }

        @Nullable
        public Integer getClockMinutes() {
            return clockMinutes;
        }

        @Nullable
        public Integer getClockSeconds() {
            return clockSeconds;
        }

        @Nonnull
        public String getEventId() {
            return eventId;
        }

        @Nullable
        public String getEventStatusDetail() {
            return eventStatusDetail;
        }

        @Nullable
        public Integer getHomeScore() {
            return homeScore;
        }

        public double getNowUTCValue() {
            return nowUTC;
        }

        @Nullable
        public Integer getPeriod() {
            return period;
        }

        @Nullable
        public Integer getVisitorScoreValue() {
            return visitorScore;
        }

        /**
         * Writes all ten fields in FIELDS order, with nulls passed through for the optional ones;
         * the nowUTC value is boxed into the writer's double argument.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], clockMinutes);
                    writer.writeInt(FIELDS[2], clockSeconds);
                    writer.writeString(FIELDS[3], clockState);
                    writer.writeString(FIELDS[4], eventId);
                    writer.writeString(FIELDS[5], eventStatusDetail);
                    writer.writeInt(FIELDS[6], homeScore);
                    writer.writeDouble(FIELDS[7], nowUTC);
                    writer.writeInt(FIELDS[8], period);
                    writer.writeInt(FIELDS[9], visitorScore);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                // Cached like Data.toString; the field labels follow the wire names rather than
                // the Java field names.
                cachedToString = "OnCreateScore{"
                        + "__typename=" + typename + ", "
                        + "ClockMinutes=" + clockMinutes + ", "
                        + "ClockSeconds=" + clockSeconds + ", "
                        + "ClockState=" + clockState + ", "
                        + "EventId=" + eventId + ", "
                        + "EventStatusDetail=" + eventStatusDetail + ", "
                        + "HomeScore=" + homeScore + ", "
                        + "NowUTC=" + nowUTC + ", "
                        + "Period=" + period + ", "
                        + "VisitorScore=" + visitorScore + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Score) {
                Score that = (Score) o;
                // Required fields are compared directly and optional ones null-aware. nowUTC is
                // compared by its bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which
                // matches Double.hashCode used in hashCode.
                return this.typename.equals(that.typename)
                        && ((this.clockMinutes == null) ? (that.clockMinutes == null) : this.clockMinutes.equals(that.clockMinutes))
                        && ((this.clockSeconds == null) ? (that.clockSeconds == null) : this.clockSeconds.equals(that.clockSeconds))
                        && ((this.clockState == null) ? (that.clockState == null) : this.clockState.equals(that.clockState))
                        && this.eventId.equals(that.eventId)
                        && ((this.eventStatusDetail == null) ? (that.eventStatusDetail == null) : this.eventStatusDetail.equals(that.eventStatusDetail))
                        && ((this.homeScore == null) ? (that.homeScore == null) : this.homeScore.equals(that.homeScore))
                        && (Double.doubleToLongBits(this.nowUTC) == Double.doubleToLongBits(that.nowUTC))
                        && ((this.period == null) ? (that.period == null) : this.period.equals(that.period))
                        && ((this.visitorScore == null) ? (that.visitorScore == null) : this.visitorScore.equals(that.visitorScore));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each field in FIELDS order multiplies the running value by 1000003 and XORs in
                // its hash, with 0 for a null; int overflow wraps silently. The result is cached
                // after the first call.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (clockMinutes == null) ? 0 : clockMinutes.hashCode();
                h *= 1000003;
                h ^= (clockSeconds == null) ? 0 : clockSeconds.hashCode();
                h *= 1000003;
                h ^= (clockState == null) ? 0 : clockState.hashCode();
                h *= 1000003;
                h ^= eventId.hashCode();
                h *= 1000003;
                h ^= (eventStatusDetail == null) ? 0 : eventStatusDetail.hashCode();
                h *= 1000003;
                h ^= (homeScore == null) ? 0 : homeScore.hashCode();
                h *= 1000003;
                h ^= Double.valueOf(nowUTC).hashCode();
                h *= 1000003;
                h ^= (period == null) ? 0 : period.hashCode();
                h *= 1000003;
                h ^= (visitorScore == null) ? 0 : visitorScore.hashCode();
                hashCode = h;
                hashCodeComputed = true;
            }
            return hashCode;
        }

        private volatile String cachedToString;
        private volatile int hashCode;
        private volatile boolean hashCodeComputed;

        /**
         * Holds no state, so one instance can map any number of Score objects.
         */
        public final static class ScoreMapper implements ResponseFieldMapper<Score> {

            public ScoreMapper() {
            }

            @Override
            public Score map(ResponseReader reader) {
                // Reads follow the FIELDS index order, and the values go into the constructor in
                // the same order, where the null checks on typename and eventId run.
                final String typename = reader.readString(FIELDS[0]);
                final Integer clockMinutes = reader.readInt(FIELDS[1]);
                final Integer clockSeconds = reader.readInt(FIELDS[2]);
                final String clockState = reader.readString(FIELDS[3]);
                final String eventId = reader.readString(FIELDS[4]);
                final String eventStatusDetail = reader.readString(FIELDS[5]);
                final Integer homeScore = reader.readInt(FIELDS[6]);
                // readDouble yields a boxed value that is unboxed into the primitive here, since
                // NowUTC is a required field.
                final double nowUTC = reader.readDouble(FIELDS[7]);
                final Integer period = reader.readInt(FIELDS[8]);
                final Integer visitorScore = reader.readInt(FIELDS[9]);
                return new Score(
                        typename,
                        clockMinutes,
                        clockSeconds,
                        clockState,
                        eventId,
                        eventStatusDetail,
                        homeScore,
                        nowUTC,
                        period,
                        visitorScore);
            }
        }
    }



  /**
   * Holds the single EventId variable both as a field, for marshalling, and in a map, for
   * valueMap.
   */
  public static final class Variables extends Operation.Variables {
    @Nullable private final String eventId;

    /**
     * LinkedHashMap keeps insertion order; transient excludes the map from Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String eventId) {
      this.eventId = eventId;
      // The key is stored even for a null eventId, so valueMap always has exactly one EventId
      // entry.
      this.valueMap.put("EventId", eventId);
    }

    @Override public Map<String, Object> valueMap() {
      // Callers get a read-only view over the internal map, so they cannot add or change variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

      @Override
      public InputFieldMarshaller marshaller() {
          return new InputFieldMarshaller() {
              @Override
              public void marshal(InputFieldWriter writer) throws IOException {
                  // Written on every call, null included, unlike the filter inputs, which omit
                  // fields that are not defined.
                  writer.writeString("EventId", eventId);
              }
          };
      }
  }

  /**
   * A mutable holder for eventId; build can be called many times, and each call creates a separate
   * subscription using the eventId set at that moment.
   */
  public static final class Builder {
    @Nullable private String eventId;

    Builder() {
    }

    public Builder eventId(@Nullable String eventId) {
      this.eventId = eventId;
      return this;
    }

    public OnCreateScoreSubscription build() {
      return new OnCreateScoreSubscription(eventId);
    }
  }
}
