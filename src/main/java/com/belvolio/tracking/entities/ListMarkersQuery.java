/*
 * Describes one GraphQL list query for marker records and converts between its JSON response and
 * immutable Java objects using the Apollo runtime API. A ListMarkersQuery wraps a
 * ListMarkersVariables that holds the optional filter, limit and nextToken. Apollo serializes
 * these through the variables marshaller. Apollo then takes the mapper from responseFieldMapper
 * and reads the response in a nested path: ListMarkersData to ListMarkers to a list of MarkerItem.
 * Each level reads its values through its own static FIELDS array. The matching marshaller methods
 * write the same fields back in the same index order, so FIELDS, the constructors, marshallers and
 * mappers must stay aligned whenever a field is added or removed.
 */
package com.belvolio.tracking.entities;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.belvolio.tracking.filter.EventFilterInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The first two type parameters are both ListMarkersData, so the parsed data is also the value
 * handed to callers, and wrapData has nothing to convert.
 */
public final class ListMarkersQuery implements Query<ListMarkersQuery.ListMarkersData, ListMarkersQuery.ListMarkersData, ListMarkersQuery.ListMarkersVariables> {
    /**
     * Constant identifier returned unchanged by operationId; it is kept as an opaque string and
     * nothing in this class derives it from QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "81e4a5813d4827114f78ed47dcbf4102b361de3f37db0a93ceb8c686ffbb3868";
    /**
     * Every field selected here has a ResponseField entry in ListMarkersData, ListMarkers or
     * MarkerItem under the same name. Selecting a new field therefore also needs a FIELDS entry, a
     * Java field, a constructor parameter, a marshaller write and a mapper read.
     */
    public static final String QUERY_DOCUMENT = "query ListMarkers($filter: TableMarkerFilterInput, $limit: Int, $nextToken: String) {\n  listMarkers(filter: $filter, limit: $limit, nextToken: $nextToken) {\n    __typename\n    items {\n      __typename\n      CausedTurnover\n      ClockMinutes\n      ClockSeconds\n      ClockTenths\n      CommittedPenalty\n      CommittedTurnover\n      DrewPenalty\n      EventId\n      FaceOffLoser\n      FaceOffWinner\n      Goalie\n      Hitter\n      IsOfficial\n      Location_X\n      Location_Y\n      MarkerId\n      MarkerUTC\n      MinorType\n      NonGoalieBlocker\n      Passer\n      PenaltyDescription\n      PenaltyLength\n      Period\n      PuckZone\n      Receiver\n      Shooter\n      ShotAssister\n      ShotAssister2\n      ShotDistance\n      ShotResult\n      ShotSpeed\n      ShotType\n      ShotVelocity_X\n      ShotVelocity_Y\n      TurnoverType\n      WasHit\n    }\n    nextToken\n  }\n}";
    /**
     * Assigned once in the static initializer below and shared by every instance, so name()
     * allocates nothing per call.
     */
    private static final OperationName OPERATION_NAME;

    /**
     * Built once in the constructor and never replaced, so operationId, queryDocument and
     * variables describe one fixed request for the life of the query object.
     */
    private final ListMarkersVariables variables;

    /**
     * All three arguments may be null; they are stored as given and not validated here, and a null
     * is passed on as an explicit null variable rather than being dropped.
     */
    public ListMarkersQuery(@Nullable EventFilterInput eventFilterInput, @Nullable Integer integer, @Nullable String nextToken) {
        variables = new ListMarkersVariables(eventFilterInput, integer, nextToken);
    }

    @Override public String operationId() {
        return OPERATION_ID;
    }

    @Override public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override public ListMarkersVariables variables() {
        return variables;
    }

    /**
     * Returns a fresh mapper on each call; the mapper keeps only child mappers and no per-response
     * state.
     */
    @Override public ResponseFieldMapper<ListMarkersData> responseFieldMapper() {
        return new ListMarkersData.ListMarkersDataMapper();
    }

    /**
     * Returns the argument unchanged because the raw data type and the wrapped type are the same
     * class.
     */
    @Override public ListMarkersData wrapData(ListMarkersData data) {
        return data;
    }

    @Override public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Entry point for building a query with named setters; any value not set stays null in the
     * resulting variables.
     */
    public static ListMarkersBuilder builder() {
        return new ListMarkersBuilder();
    }

    static {
        // Anonymous implementation whose name matches the operation name written in
        // QUERY_DOCUMENT.
        OPERATION_NAME = new OperationName() {
            @Override
            public String name() {
                return "ListMarkers";
            }
        };
    }

    /**
     * Mutable, unsynchronized collector of query arguments; each build call creates a new
     * independent query from the current field values.
     */
    public static final class ListMarkersBuilder {
        private @Nullable
        EventFilterInput filter;
        private @Nullable
        Integer limit;
        private @Nullable
        String nextToken;

        /**
         * Package-private, so code outside this package obtains a builder through
         * ListMarkersQuery.builder().
         */
        ListMarkersBuilder() {
        }

        /**
         * Stores the filter and returns this builder for chaining; passing null clears an earlier
         * value.
         */
        public ListMarkersBuilder filter(@Nullable EventFilterInput eventFilterInput) {
            this.filter = eventFilterInput;
            return this;
        }

        /**
         * Stores the limit as given, with no range check, and returns this builder for chaining;
         * null clears it.
         */
        public ListMarkersBuilder limit(@Nullable Integer integer) {
            this.limit = integer;
            return this;
        }

        /**
         * Passes the builder fields positionally to the three-argument constructor, in the order
         * filter, limit, nextToken.
         */
        public ListMarkersQuery build() {
            return new ListMarkersQuery(filter, limit, nextToken);
        }
    }

    /**
     * Immutable holder for the three query variables, exposing them both as typed fields for the
     * marshaller and as a name-to-value map.
     */
    public static final class ListMarkersVariables extends Operation.Variables {
        /**
         * LinkedHashMap keeps the insertion order filter, limit, nextToken for anyone iterating
         * valueMap(). Null values are stored under their keys, so all three keys are always
         * present. The transient modifier keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final @Nullable
        EventFilterInput filter;
        private final @Nullable
        Integer limit;
        private final @Nullable
        String nextToken;

        /**
         * Fills the typed fields and the map from the same arguments, so the two views cannot
         * disagree after construction.
         */
        ListMarkersVariables(@Nullable EventFilterInput eventFilterInput, @Nullable Integer integer, @Nullable String nextToken) {
            this.filter = eventFilterInput;
            this.limit = integer;
            this.nextToken = nextToken;
            this.valueMap.put("filter", eventFilterInput);
            this.valueMap.put("limit", integer);
            this.valueMap.put("nextToken", nextToken);
        }

        /**
         * Writes the variables under the same names used as $filter, $limit and $nextToken in
         * QUERY_DOCUMENT; a new marshaller object is returned on each call.
         */
        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    // The filter writes itself through its own marshaller; a null filter is
                    // written as an explicit null object rather than left out.
                    writer.writeObject("filter", filter != null ? filter.marshaller() : null);
                    // Boxed Integer and String are passed directly, so a null limit or nextToken
                    // is written as null.
                    writer.writeInt("limit", limit);
                    writer.writeString("nextToken", nextToken);
                }
            };
        }

        /**
         * Read-only view over the internal map; calls to put or remove on the result throw
         * UnsupportedOperationException, and the contents match the constructor arguments.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Root of the response tree, holding the single top-level listMarkers object, together with
     * cached toString and hashCode values.
     */
    public static class ListMarkersData implements Operation.Data {
        /**
         * One nullable object field whose argument map does not carry literal values. Each
         * argument is described as kind Variable with a variableName, so the runtime fills it from
         * the query variables. Map order here is filter, nextToken, limit, which differs from the
         * variable order but matters only for iteration.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("listMarkers", "listMarkers", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("filter",new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind","Variable")
                                .put("variableName","filter")
                                .build())
                        .put("nextToken",new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind","Variable")
                                .put("variableName","nextToken")
                                .build())
                        .put("limit",new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind","Variable")
                                .put("variableName","limit")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the response carries null for listMarkers; the field is declared nullable in
         * FIELDS.
         */
        final @Nullable
        ListMarkers listMarkers;

        /**
         * Built on the first toString call and then reused; volatile makes a finished string
         * visible to other threads.
         */
        private volatile String cachedToString;

        /**
         * Holds the hash after the first computation; it is read only once hashCodeComputed is
         * true.
         */
        private volatile int cachedHashCode;

        /**
         * Separate flag so that a computed hash of 0 is not mistaken for "not yet computed".
         */
        private volatile boolean hashCodeComputed;

        public ListMarkersData(@Nullable ListMarkers listMarkers) {
            this.listMarkers = listMarkers;
        }

        public @Nullable
        ListMarkers getListMarkers() {
            return listMarkers;
        }

        /**
         * Writes listMarkers under FIELDS[0] and delegates to the child's marshaller so the whole
         * tree is written in one pass.
         */
        @Override public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null child is written as an explicit null object.
                    writer.writeObject(FIELDS[0], listMarkers != null ? listMarkers.marshaller() : null);
                }
            };
        }

        /**
         * The text is built from the final field values, so two racing threads produce equal
         * strings and either one may be cached.
         */
        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "listMarkers=" + listMarkers
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Equality depends only on listMarkers; the cache fields are ignored.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ListMarkersData) {
                ListMarkersData that = (ListMarkersData) o;
                // Null-safe comparison: two instances with null listMarkers are equal, and a null
                // compared with a non-null is unequal.
                return ((this.listMarkers == null) ? (that.listMarkers == null) : this.listMarkers.equals(that.listMarkers));
            }
            return false;
        }

        /**
         * Uses the same multiply-then-xor scheme as the other classes here. With listMarkers null:
         * h = 1 * 1000003 = 1000003, xor 0 leaves 1000003.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (listMarkers == null) ? 0 : listMarkers.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Turns the top-level response object into ListMarkersData by delegating the nested object
         * to ListMarkersMapper.
         */
        public static final class ListMarkersDataMapper implements ResponseFieldMapper<ListMarkersData> {
            /**
             * Created once per data mapper and reused for each map call.
             */
            final ListMarkers.ListMarkersMapper listMarkersMapper = new ListMarkers.ListMarkersMapper();

            @Override
            public ListMarkersData map(ResponseReader reader) {
                // readObject hands a reader positioned on the listMarkers object to the anonymous
                // ObjectReader, which passes it to listMarkersMapper.
                final ListMarkers listMarkers = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListMarkers>() {
                    @Override
                    public ListMarkers read(ResponseReader reader) {
                        return listMarkersMapper.map(reader);
                    }
                });
                // The result may hold a null listMarkers; no check is made here.
                return new ListMarkersData(listMarkers);
            }
        }
    }

    /**
     * One page of results: the GraphQL typename, the list of marker items and a continuation
     * string, each read and written through FIELDS by index.
     */
    public static class ListMarkers {
        /**
         * Index 0 is the non-null __typename; 1 and 2 are nullable. The marshaller and mapper
         * refer to these entries by position, so reordering the array changes which value goes
         * where.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Always non-null, because the constructor rejects null.
         */
        final @Nonnull
        String typename;

        /**
         * Null when the response omits or nulls the list; an empty list stays an empty list.
         */
        final @Nullable
        List<MarkerItem> items;

        /**
         * String of the same type as the query's nextToken variable; stored as received and may be
         * null.
         */
        final @Nullable
        String nextToken;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Utils.checkNotNull throws when typename is null, naming __typename in the message; the
         * other two arguments are stored without checks.
         */
        public ListMarkers(@Nonnull String typename, @Nullable List<MarkerItem> items, @Nullable String nextToken) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.items = items;
            this.nextToken = nextToken;
        }

        public @Nullable
        List<MarkerItem> getItems() {
            return items;
        }

        /**
         * Writes typename, items and nextToken in FIELDS order, so output follows the query's
         * selection order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // writeList calls the ListWriter once per element, and each element writes
                    // itself as a nested object.
                    writer.writeList(FIELDS[1], items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each element is cast to MarkerItem, so the list must contain only
                            // MarkerItem values.
                            listItemWriter.writeObject(((MarkerItem) value).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        /**
         * Lazily built and cached like ListMarkersData.toString; the items text comes from the
         * list's own toString, which calls each MarkerItem.toString.
         */
        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "ListMarkers{"
                        + "__typename=" + typename + ", "
                        + "items=" + items + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return cachedToString;
        }

        /**
         * typename is compared directly because the constructor guarantees it is non-null; items
         * and nextToken are compared null-safely.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ListMarkers) {
                ListMarkers that = (ListMarkers) o;
                return this.typename.equals(that.typename)
                        && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        /**
         * Three rounds of multiply-then-xor in field order typename, items, nextToken; a null
         * field adds 0. This agrees with equals because the list hash is built from the element
         * hashes.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (items == null) ? 0 : items.hashCode();
                h *= 1000003;
                h ^= (nextToken == null) ? 0 : nextToken.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Reads one ListMarkers object; its three reads follow the FIELDS order.
         */
        public static final class ListMarkersMapper implements ResponseFieldMapper<ListMarkers> {
            /**
             * One MarkerItemMapper is shared by every element of the list, which works because it
             * keeps no state between map calls.
             */
            final MarkerItem.MarkerItemMapper itemMapper = new MarkerItem.MarkerItemMapper();

            @Override
            public ListMarkers map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // For each array element, the ListReader reads a nested object and maps it into a
                // MarkerItem; the result is in response order.
                final List<MarkerItem> items = reader.readList(FIELDS[1], new ResponseReader.ListReader<MarkerItem>() {
                    @Override
                    public MarkerItem read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<MarkerItem>() {
                            @Override
                            public MarkerItem read(ResponseReader reader) {
                                return itemMapper.map(reader);
                            }
                        });
                    }
                });
                final String nextToken = reader.readString(FIELDS[2]);
                // A null typename from the reader makes this constructor throw, which aborts
                // mapping of the whole response.
                return new ListMarkers(typename, items, nextToken);
            }
        }
    }

    /**
     * One marker record with 37 response values, mostly nullable strings plus several numbers and
     * a Boolean. Each value is read, written, compared, hashed and printed in the same order as
     * FIELDS.
     */
    public static class MarkerItem {
        /**
         * 37 entries, indexed 0 to 36. Only __typename, MarkerUTC and MinorType are declared
         * non-nullable (fourth argument false). Clock fields, PenaltyLength and Period are ints;
         * locations, MarkerUTC and the shot distance, speed and velocity components are doubles;
         * IsOfficial is a Boolean; WasHit and all other fields are strings.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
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
         * Guaranteed non-null by the constructor check.
         */
        final @Nonnull
        String typename;

        final @Nullable
        String causedTurnover;

        final @Nullable
        Integer clockMinutes;

        final @Nullable
        Integer clockSeconds;

        final @Nullable
        Integer clockTenths;

        final @Nullable
        String committedPenalty;

        final @Nullable
        String committedTurnover;

        final @Nullable
        String drewPenalty;

        final @Nullable
        String eventId;

        final @Nullable
        String faceOffLoser;

        final @Nullable
        String faceOffWinner;

        final @Nullable
        String goalie;

        final @Nullable
        String hitter;

        /**
         * Boxed Boolean, so a missing value stays null instead of becoming false.
         */
        final @Nullable
        Boolean isOfficial;

        /**
         * Boxed Double; null means the response carried no value, not 0.0.
         */
        final @Nullable
        Double locationX;

        final @Nullable
        Double locationY;

        final @Nullable
        String markerId;

        /**
         * Primitive double, so it can never be null; a missing value fails during mapping instead.
         */
        final double markerUtc;

        /**
         * Guaranteed non-null by the constructor check, matching its non-nullable FIELDS entry.
         */
        final @Nonnull
        String minorType;

        final @Nullable
        String nonGoalieBlocker;

        final @Nullable
        String passer;

        final @Nullable
        String penaltyDescription;

        final @Nullable
        Integer penaltyLength;

        final @Nullable
        Integer period;

        final @Nullable
        String puckZone;

        final @Nullable
        String receiver;

        final @Nullable
        String shooter;

        final @Nullable
        String shotAssister;

        final @Nullable
        String shotAssister2;

        final @Nullable
        Double shotDistance;

        final @Nullable
        String shotResult;

        final @Nullable
        Double shotSpeed;

        final @Nullable
        String shotType;

        final @Nullable
        Double shotVelocityX;

        final @Nullable
        Double shotVelocityY;

        final @Nullable
        String turnoverType;

        /**
         * Kept as a String because FIELDS reads WasHit as a string, not as a Boolean.
         */
        final @Nullable
        String wasHit;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * Parameters follow the FIELDS order exactly, and the mapper passes them positionally.
         * Many adjacent parameters share a type, so swapping two of them compiles without error
         * but stores values in the wrong fields.
         */
        public MarkerItem(@Nonnull String typename, @Nullable String causedTurnover, @Nullable Integer clockMinutes, @Nullable Integer clockSeconds, @Nullable Integer clockTenths, @Nullable String committedPenalty, @Nullable String committedTurnover, @Nullable String drewPenalty, @Nullable String eventId, @Nullable String faceOffLoser, @Nullable String faceOffWinner, @Nullable String goalie, @Nullable String hitter, @Nullable Boolean isOfficial, @Nullable Double locationX, @Nullable Double locationY, @Nullable String markerId, double markerUtc, @Nonnull String minorType, @Nullable String nonGoalieBlocker, @Nullable String passer, @Nullable String penaltyDescription, @Nullable Integer penaltyLength, @Nullable Integer period, @Nullable String puckZone, @Nullable String receiver, @Nullable String shooter, @Nullable String shotAssister, @Nullable String shotAssister2, @Nullable Double shotDistance, @Nullable String shotResult, @Nullable Double shotSpeed, @Nullable String shotType, @Nullable Double shotVelocityX, @Nullable Double shotVelocityY, @Nullable String turnoverType, @Nullable String wasHit) {
            // Only typename and minorType are checked; every other reference argument is stored as
            // given, including null.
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
            // Throws when minorType is null, with a message naming MinorType.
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

        public @Nullable
        String getEventId() {
            return eventId;
        }

        public @Nullable
        Boolean getIsOfficial() {
            return isOfficial;
        }

        public @Nullable
        Double getLocationX() {
            return locationX;
        }

        public @Nullable
        Double getLocationY() {
            return locationY;
        }

        public @Nullable
        String getMarkerId() {
            return markerId;
        }

        /**
         * Returns a primitive, so callers never need a null check for this value.
         */
        public double getMarkerUtc() {
            return markerUtc;
        }

        public @Nonnull
        String getMinorType() {
            return minorType;
        }

        public @Nullable
        String getPasser() {
            return passer;
        }

        /**
         * Boxed Integer, so callers must handle null before unboxing.
         */
        public @Nullable
        Integer getPeriod() {
            return period;
        }

        public @Nullable
        String getReceiver() {
            return receiver;
        }

        public @Nullable
        String getShooter() {
            return shooter;
        }

        public @Nullable
        String getShotAssister() {
            return shotAssister;
        }

        public @Nullable
        String getShotAssister2() {
            return shotAssister2;
        }

        public @Nullable
        Double getShotDistance() {
            return shotDistance;
        }

        public @Nullable
        String getShotResult() {
            return shotResult;
        }

        public @Nullable
        Double getShotSpeed() {
            return shotSpeed;
        }

        /**
         * The clock is kept as three separate nullable parts, minutes, seconds and tenths; any one
         * of them can be null while the others are set.
         */
        public @Nullable
        Integer getClockMinutes() {
            return clockMinutes;
        }

        public @Nullable
        Integer getClockSeconds() {
            return clockSeconds;
        }

        public @Nullable
        Integer getClockTenths() {
            return clockTenths;
        }

        public @Nullable
        Double getShotVelocityX() {
            return shotVelocityX;
        }

        public @Nullable
        Double getShotVelocityY() {
            return shotVelocityY;
        }

        /**
         * Writes all 37 values in FIELDS order, choosing the write method that matches each
         * field's declared type.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], causedTurnover);
                    writer.writeInt(FIELDS[2], clockMinutes);
                    writer.writeInt(FIELDS[3], clockSeconds);
                    writer.writeInt(FIELDS[4], clockTenths);
                    writer.writeString(FIELDS[5], committedPenalty);
                    writer.writeString(FIELDS[6], committedTurnover);
                    writer.writeString(FIELDS[7], drewPenalty);
                    writer.writeString(FIELDS[8], eventId);
                    writer.writeString(FIELDS[9], faceOffLoser);
                    writer.writeString(FIELDS[10], faceOffWinner);
                    writer.writeString(FIELDS[11], goalie);
                    writer.writeString(FIELDS[12], hitter);
                    writer.writeBoolean(FIELDS[13], isOfficial);
                    writer.writeDouble(FIELDS[14], locationX);
                    writer.writeDouble(FIELDS[15], locationY);
                    writer.writeString(FIELDS[16], markerId);
                    // The primitive markerUtc is autoboxed here, so this write never receives
                    // null.
                    writer.writeDouble(FIELDS[17], markerUtc);
                    writer.writeString(FIELDS[18], minorType);
                    writer.writeString(FIELDS[19], nonGoalieBlocker);
                    writer.writeString(FIELDS[20], passer);
                    writer.writeString(FIELDS[21], penaltyDescription);
                    writer.writeInt(FIELDS[22], penaltyLength);
                    writer.writeInt(FIELDS[23], period);
                    writer.writeString(FIELDS[24], puckZone);
                    writer.writeString(FIELDS[25], receiver);
                    writer.writeString(FIELDS[26], shooter);
                    writer.writeString(FIELDS[27], shotAssister);
                    writer.writeString(FIELDS[28], shotAssister2);
                    writer.writeDouble(FIELDS[29], shotDistance);
                    writer.writeString(FIELDS[30], shotResult);
                    writer.writeDouble(FIELDS[31], shotSpeed);
                    writer.writeString(FIELDS[32], shotType);
                    writer.writeDouble(FIELDS[33], shotVelocityX);
                    writer.writeDouble(FIELDS[34], shotVelocityY);
                    writer.writeString(FIELDS[35], turnoverType);
                    writer.writeString(FIELDS[36], wasHit);
                }
            };
        }

        /**
         * Labels use the GraphQL field names, for example Location_X and MarkerUTC, rather than
         * the Java field names; the result is cached after the first call.
         */
        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Item{"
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
            return cachedToString;
        }

        /**
         * Compares all 37 values; the cache fields are ignored.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MarkerItem) {
                MarkerItem that = (MarkerItem) o;
                // markerUtc is compared through Double.doubleToLongBits, so NaN equals NaN, while
                // 0.0 and -0.0 are unequal. That matches Double.equals for the boxed fields and
                // the Double hash used in hashCode.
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
         * Mixes all 37 values in field order, multiplying by 1000003 before each xor. A null field
         * adds 0, so fields that are equal under equals always give equal hashes.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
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
                // Uses Double.valueOf(markerUtc).hashCode(), which is derived from the same bit
                // pattern that equals compares.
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Stateless mapper that reads one marker object field by field in FIELDS order and builds
         * a MarkerItem.
         */
        public static final class MarkerItemMapper implements ResponseFieldMapper<MarkerItem> {
            @Override
            public MarkerItem map(ResponseReader reader) {
                // Each read uses the typed method that matches its FIELDS entry. A mismatch
                // between the read method and the entry's declared type would break the
                // conversion.
                final String typename = reader.readString(FIELDS[0]);
                final String causedTurnover = reader.readString(FIELDS[1]);
                final Integer clockMinutes = reader.readInt(FIELDS[2]);
                final Integer clockSeconds = reader.readInt(FIELDS[3]);
                final Integer clockTenths = reader.readInt(FIELDS[4]);
                final String committedPenalty = reader.readString(FIELDS[5]);
                final String committedTurnover = reader.readString(FIELDS[6]);
                final String drewPenalty = reader.readString(FIELDS[7]);
                final String eventId = reader.readString(FIELDS[8]);
                final String faceOffLoser = reader.readString(FIELDS[9]);
                final String faceOffWinner = reader.readString(FIELDS[10]);
                final String goalie = reader.readString(FIELDS[11]);
                final String hitter = reader.readString(FIELDS[12]);
                final Boolean isOfficial = reader.readBoolean(FIELDS[13]);
                final Double locationX = reader.readDouble(FIELDS[14]);
                final Double locationY = reader.readDouble(FIELDS[15]);
                final String markerId = reader.readString(FIELDS[16]);
                // readDouble returns a boxed Double, and assigning it to a primitive unboxes it,
                // so a null MarkerUTC throws NullPointerException here before the constructor
                // runs.
                final double markerUtc = reader.readDouble(FIELDS[17]);
                // A null MinorType is not caught here; the constructor's checkNotNull rejects it.
                final String minorType = reader.readString(FIELDS[18]);
                final String nonGoalieBlocker = reader.readString(FIELDS[19]);
                final String passer = reader.readString(FIELDS[20]);
                final String penaltyDescription = reader.readString(FIELDS[21]);
                final Integer penaltyLength = reader.readInt(FIELDS[22]);
                final Integer period = reader.readInt(FIELDS[23]);
                final String puckZone = reader.readString(FIELDS[24]);
                final String receiver = reader.readString(FIELDS[25]);
                final String shooter = reader.readString(FIELDS[26]);
                final String shotAssister = reader.readString(FIELDS[27]);
                final String shotAssister2 = reader.readString(FIELDS[28]);
                final Double shotDistance = reader.readDouble(FIELDS[29]);
                final String shotResult = reader.readString(FIELDS[30]);
                final Double shotSpeed = reader.readDouble(FIELDS[31]);
                final String shotType = reader.readString(FIELDS[32]);
                final Double shotVelocityX = reader.readDouble(FIELDS[33]);
                final Double shotVelocityY = reader.readDouble(FIELDS[34]);
                final String turnoverType = reader.readString(FIELDS[35]);
                final String wasHit = reader.readString(FIELDS[36]);
                // Arguments are passed in the same order as the constructor parameters and the
                // FIELDS indexes, 0 through 36.
                return new MarkerItem(typename, causedTurnover, clockMinutes, clockSeconds, clockTenths, committedPenalty, committedTurnover, drewPenalty, eventId, faceOffLoser, faceOffWinner, goalie, hitter, isOfficial, locationX, locationY, markerId, markerUtc, minorType, nonGoalieBlocker, passer, penaltyDescription, penaltyLength, period, puckZone, receiver, shooter, shotAssister, shotAssister2, shotDistance, shotResult, shotSpeed, shotType, shotVelocityX, shotVelocityY, turnoverType, wasHit);
            }
        }
    }
}
