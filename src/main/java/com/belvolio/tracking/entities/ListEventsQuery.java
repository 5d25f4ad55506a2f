/*
 * Describes a GraphQL query called ListEvents for the Apollo client: it takes an optional filter,
 * limit and nextToken, and maps the JSON response into immutable value objects. Callers create it
 * through the constructor or the Builder, and both pack the three inputs into Variables. Variables
 * exposes them as a name-to-value map and writes them out through an InputFieldMarshaller. For the
 * response, responseFieldMapper() supplies a DataMapper, which reads the listEvents object through
 * ListEventsMapper, which in turn reads each element of items through ItemMapper. Each response
 * class keeps a static FIELDS array, and its mapper and its marshaller both address fields by
 * position in that array. The value classes lazily cache their hash codes and string forms, which
 * holds up because their data fields are final.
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
import com.belvolio.tracking.filter.StubFilter;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Data serves as both the parsed and the wrapped result type, and Variables carries the three
 * inputs. Nothing in this class replaces variables after construction.
 */
public final class ListEventsQuery implements Query<ListEventsQuery.Data, ListEventsQuery.Data, ListEventsQuery.Variables> {
    /**
     * One anonymous instance is shared by every query object, because the operation name does not
     * depend on the variables.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "ListEvents";
        }
    };

    private final Variables variables;

    /**
     * Any of the three arguments may be null. A null value is still recorded in the variable map
     * under its name, so valueMap() always holds exactly the keys filter, limit and nextToken.
     */
    public ListEventsQuery(@Nullable StubFilter filter, @Nullable Integer limit, @Nullable String nextToken) {
        variables = new Variables(filter, limit, nextToken);
    }

    /**
     * Starts an empty Builder in which every input defaults to null.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string. It is not computed from queryDocument() at run time,
        // so editing the document text leaves this value unchanged.
        return "04c0b4499fec436e8c7caa00b9fd8cb72e63c652dd20a5594c13eeb91db45723";
    }

    @Override
    public String queryDocument() {
        // The selection set must stay in step with the FIELDS arrays of ListEvents and Item, whose
        // mappers read by position. Adding or removing a field here without also updating FIELDS,
        // the constructors, the marshallers and the mappers leaves fields unread or misaligned.
        // The variable names $filter, $limit and $nextToken match the keys used in Variables and
        // in Data.FIELDS.
        return "query ListEvents($filter: TableEventFilterInput, $limit: Int, $nextToken: String) {\n"
                + "  listEvents(filter: $filter, limit: $limit, nextToken: $nextToken) {\n"
                + "    __typename\n"
                + "    items {\n"
                + "      __typename\n"
                + "      EventId\n"
                + "      EventStatus\n"
                + "      EventStatusDetail\n"
                + "      HomeDirectionOfPlay\n"
                + "      HomeTeamId\n"
                + "      OfficialCode\n"
                + "      TimeStamp\n"
                + "      TimeZone\n"
                + "      VenueId\n"
                + "      VisitorTeamId\n"
                + "    }\n"
                + "    nextToken\n"
                + "  }\n"
                + "}";
    }

    /**
     * No conversion takes place: the parsed Data is returned as the wrapped result, which matches
     * the first two type arguments of Query being the same class.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Creates a fresh DataMapper on each call. Each DataMapper builds its own ListEventsMapper,
     * and that builds its own ItemMapper.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    /**
     * Collects the optional inputs one setter at a time, and any input not set stays null. Each
     * setter returns this so calls chain, as in builder().limit(20).nextToken(token).build(). The
     * constructor is package-private, so outside code goes through builder().
     */
    public static final class Builder {
        @Nullable private StubFilter filter;
        @Nullable private Integer limit;
        @Nullable private String nextToken;

        Builder() {
        }

        public Builder filter(@Nullable StubFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder limit(@Nullable Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder nextToken(@Nullable String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        /**
         * Creates a new query from the values held at this moment. Later setter calls on the same
         * builder do not reach queries already built, because the references are passed into a new
         * Variables.
         */
        public ListEventsQuery build() {
            return new ListEventsQuery(filter, limit, nextToken);
        }
    }

    /**
     * Holds the inputs twice: as fields read by marshaller() and as an ordered map returned by
     * valueMap(). Only the constructor fills either one, so the two views agree.
     */
    public static final class Variables extends Operation.Variables {
        @Nullable private StubFilter filter;

        @Nullable private final Integer limit;

        @Nullable private final String nextToken;

        /**
         * LinkedHashMap keeps insertion order, so valueMap() yields filter, then limit, then
         * nextToken. The transient modifier leaves the map out of default Java serialization of
         * this object.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

        Variables(@Nullable StubFilter filter, @Nullable Integer limit, @Nullable String nextToken) {
            this.filter = filter;
            this.limit = limit;
            this.nextToken = nextToken;
            this.variableValues.put("filter", filter);
            this.variableValues.put("limit", limit);
            this.variableValues.put("nextToken", nextToken);
        }

        /**
         * Returns a read-only view over the map rather than a copy, so callers cannot add, remove
         * or replace variables through it.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variableValues);
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                // Writes each variable under the name the query document declares. A null filter
                // is written explicitly as a null object, because calling marshaller() on it would
                // throw NullPointerException. The values of limit and nextToken are passed through
                // as they are, null included.
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    if (filter != null) {
                        writer.writeObject("filter", filter.marshaller());
                    } else {
                        writer.writeObject("filter", null);
                    }
                    writer.writeInt("limit", limit);
                    writer.writeString("nextToken", nextToken);
                }
            };
        }
    }
    /**
     * Holds one element of the items list. The eleven FIELDS entries are positional: index 0 is
     * __typename, 1 is EventId, 7 is TimeStamp and 10 is VisitorTeamId. Both marshaller() and
     * ItemMapper depend on that order.
     */
    public static class Item {
        /**
         * The fourth argument marks a field as optional. Only __typename and EventId pass false,
         * and these are the two fields the constructor rejects when null. TimeStamp is the only
         * double field; the other ten are strings.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("EventId", "EventId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("EventStatus", "EventStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("EventStatusDetail", "EventStatusDetail", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("HomeDirectionOfPlay", "HomeDirectionOfPlay", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("HomeTeamId", "HomeTeamId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("OfficialCode", "OfficialCode", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("TimeStamp", "TimeStamp", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("TimeZone", "TimeZone", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("VenueId", "VenueId", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("VisitorTeamId", "VisitorTeamId", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull final String typename;

        @Nonnull final String eventId;

        @Nullable final String eventStatus;

        @Nullable final String eventStatusDetail;

        @Nullable final String homeDirectionOfPlay;

        @Nullable final String homeTeamId;

        @Nullable final String officialCode;

        @Nullable final Double timeStamp;

        @Nullable final String timeZone;

        @Nullable final String venueId;

        @Nullable final String visitorTeamId;

        /**
         * These lazily filled caches back toString() and hashCode(). They stay valid because every
         * data field is final. A separate flag marks the hash as computed, because 0 is a legal
         * hash and could not stand for not yet computed.
         */
        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        /**
         * The constructor checks typename and eventId with Utils.checkNotNull, which fails with
         * the given message when either is null. The other nine values are stored as given, null
         * included.
         */
        public Item(@Nonnull String typename, @Nonnull String eventId,
                    @Nullable String eventStatus, @Nullable String eventStatusDetail,
                    @Nullable String homeDirectionOfPlay, @Nullable String homeTeamId,
                    @Nullable String officialCode, @Nullable Double timeStamp,
                    @Nullable String timeZone, @Nullable String venueId,
                    @Nullable String visitorTeamId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.eventId = Utils.checkNotNull(eventId, "EventId == null");
            this.eventStatus = eventStatus;
            this.eventStatusDetail = eventStatusDetail;
            this.homeDirectionOfPlay = homeDirectionOfPlay;
            this.homeTeamId = homeTeamId;
            this.officialCode = officialCode;
            this.timeStamp = timeStamp;
            this.timeZone = timeZone;
            this.venueId = venueId;
            this.visitorTeamId = visitorTeamId;
        }

        @Nonnull
        public String getEventId() {
            return this.eventId;
        }

        @Nullable
        public String getHomeDirectionOfPlay() {
            return this.homeDirectionOfPlay;
        }

        @Nullable
        public String getHomeTeamId() {
            return this.homeTeamId;
        }

        @Nullable
        public Double getTimeStamp() {
            return this.timeStamp;
        }

        @Nullable
        public String getVisitorTeamId() {
            return this.visitorTeamId;
        }

        /**
         * Compares all eleven fields, treating two nulls as equal. TimeStamp goes through
         * Double.equals, so two NaN values count as equal while 0.0 and -0.0 do not, unlike a
         * comparison with ==.
         */
        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Item) {
                Item that = (Item) o;
                return this.typename.equals(that.typename)
                        && this.eventId.equals(that.eventId)
                        && ((this.eventStatus == null) ? (that.eventStatus == null) : this.eventStatus.equals(that.eventStatus))
                        && ((this.eventStatusDetail == null) ? (that.eventStatusDetail == null) : this.eventStatusDetail.equals(that.eventStatusDetail))
                        && ((this.homeDirectionOfPlay == null) ? (that.homeDirectionOfPlay == null) : this.homeDirectionOfPlay.equals(that.homeDirectionOfPlay))
                        && ((this.homeTeamId == null) ? (that.homeTeamId == null) : this.homeTeamId.equals(that.homeTeamId))
                        && ((this.officialCode == null) ? (that.officialCode == null) : this.officialCode.equals(that.officialCode))
                        && ((this.timeStamp == null) ? (that.timeStamp == null) : this.timeStamp.equals(that.timeStamp))
                        && ((this.timeZone == null) ? (that.timeZone == null) : this.timeZone.equals(that.timeZone))
                        && ((this.venueId == null) ? (that.venueId == null) : this.venueId.equals(that.venueId))
                        && ((this.visitorTeamId == null) ? (that.visitorTeamId == null) : this.visitorTeamId.equals(that.visitorTeamId));
            }
            return false;
        }

        /**
         * Folds each field into h by multiplying by 1000003 and XOR-ing the field's hash, with
         * null contributing 0; int overflow simply wraps. Because the fold is order-dependent,
         * swapping the home and visitor team ids generally changes the hash. cachedHashCode is
         * written before the volatile flag, so a thread that sees the flag set also sees the
         * value. Two threads racing here just compute the same number.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= eventId.hashCode();
                h *= 1000003;
                h ^= (eventStatus == null) ? 0 : eventStatus.hashCode();
                h *= 1000003;
                h ^= (eventStatusDetail == null) ? 0 : eventStatusDetail.hashCode();
                h *= 1000003;
                h ^= (homeDirectionOfPlay == null) ? 0 : homeDirectionOfPlay.hashCode();
                h *= 1000003;
                h ^= (homeTeamId == null) ? 0 : homeTeamId.hashCode();
                h *= 1000003;
                h ^= (officialCode == null) ? 0 : officialCode.hashCode();
                h *= 1000003;
                h ^= (timeStamp == null) ? 0 : timeStamp.hashCode();
                h *= 1000003;
                h ^= (timeZone == null) ? 0 : timeZone.hashCode();
                h *= 1000003;
                h ^= (venueId == null) ? 0 : venueId.hashCode();
                h *= 1000003;
                h ^= (visitorTeamId == null) ? 0 : visitorTeamId.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * The string is built once and then cached. Null fields print as the text null, because
         * StringBuilder.append renders a null String or Double that way.
         */
        @Override public String toString() {
            if (cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Item{");
                sb.append("__typename=").append(typename).append(", ");
                sb.append("EventId=").append(eventId).append(", ");
                sb.append("EventStatus=").append(eventStatus).append(", ");
                sb.append("EventStatusDetail=").append(eventStatusDetail).append(", ");
                sb.append("HomeDirectionOfPlay=").append(homeDirectionOfPlay).append(", ");
                sb.append("HomeTeamId=").append(homeTeamId).append(", ");
                sb.append("OfficialCode=").append(officialCode).append(", ");
                sb.append("TimeStamp=").append(timeStamp).append(", ");
                sb.append("TimeZone=").append(timeZone).append(", ");
                sb.append("VenueId=").append(venueId).append(", ");
                sb.append("VisitorTeamId=").append(visitorTeamId);
                sb.append("}");
                cachedToString = sb.toString();
            }
            return cachedToString;
        }

        /**
         * Writes the fields back in FIELDS order, TimeStamp with writeDouble and every other field
         * with writeString, mirroring what ItemMapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], eventId);
                    writer.writeString(FIELDS[2], eventStatus);
                    writer.writeString(FIELDS[3], eventStatusDetail);
                    writer.writeString(FIELDS[4], homeDirectionOfPlay);
                    writer.writeString(FIELDS[5], homeTeamId);
                    writer.writeString(FIELDS[6], officialCode);
                    writer.writeDouble(FIELDS[7], timeStamp);
                    writer.writeString(FIELDS[8], timeZone);
                    writer.writeString(FIELDS[9], venueId);
                    writer.writeString(FIELDS[10], visitorTeamId);
                }
            };
        }

        /**
         * Reads each field at the same FIELDS index that marshaller() writes, then passes the
         * values to the constructor in declaration order. If __typename or EventId reads as null,
         * the constructor's checks make map() fail instead of returning a partial Item.
         */
        public static final class ItemMapper implements ResponseFieldMapper<Item> {
            @Override public Item map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String eventId = reader.readString(FIELDS[1]);
                final String eventStatus = reader.readString(FIELDS[2]);
                final String eventStatusDetail = reader.readString(FIELDS[3]);
                final String homeDirectionOfPlay = reader.readString(FIELDS[4]);
                final String homeTeamId = reader.readString(FIELDS[5]);
                final String officialCode = reader.readString(FIELDS[6]);
                final Double timeStamp = reader.readDouble(FIELDS[7]);
                final String timeZone = reader.readString(FIELDS[8]);
                final String venueId = reader.readString(FIELDS[9]);
                final String visitorTeamId = reader.readString(FIELDS[10]);
                return new Item(typename, eventId, eventStatus, eventStatusDetail, homeDirectionOfPlay, homeTeamId,
                        officialCode, timeStamp, timeZone, venueId, visitorTeamId);
            }
        }
    }

    /**
     * Root of the response: a single optional listEvents object. Its FIELDS entry carries the call
     * arguments as a map from argument name to a variable reference. Each reference has kind
     * Variable and a variableName, so the arguments resolve to the names used in Variables and
     * queryDocument().
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("listEvents", "listEvents", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("filter", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "filter")
                                .build())
                        .put("nextToken", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "nextToken")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable final ListEvents listEvents;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Data(@Nullable ListEvents listEvents) {
            this.listEvents = listEvents;
        }

        @Nullable
        public ListEvents getListEvents() {
            return this.listEvents;
        }

        /**
         * A null listEvents is written as null rather than calling marshaller() on it.
         */
        @Override public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], listEvents != null ? listEvents.marshaller() : null);
                }
            };
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.listEvents == null) ? (that.listEvents == null) : this.listEvents.equals(that.listEvents);
            }
            return false;
        }

        /**
         * Uses the same fold as Item.hashCode, over one field. For example, with listEvents null
         * the result is 1 * 1000003 ^ 0 = 1000003.
         */
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (listEvents == null) ? 0 : listEvents.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "listEvents=" + listEvents
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Keeps one ListEventsMapper for its lifetime and hands it the nested reader for
         * listEvents through an ObjectReader callback.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final ListEvents.ListEventsMapper listEventsMapper = new ListEvents.ListEventsMapper();

            @Override
            public Data map(ResponseReader reader) {
                final ListEvents listEvents = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListEvents>() {
                    @Override
                    public ListEvents read(ResponseReader reader) {
                        return listEventsMapper.map(reader);
                    }
                });
                return new Data(listEvents);
            }
        }
    }

    /**
     * Holds the listEvents payload: the items plus a nextToken string, a name the query also takes
     * as input. FIELDS positions 0, 1 and 2 are __typename, items and nextToken, and both
     * marshaller() and ListEventsMapper use them.
     */
    public static class ListEvents {
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull final String typename;

        /**
         * Can be null as well as empty, so callers of getItems() must check for null before
         * iterating.
         */
        @Nullable final List<Item> items;

        @Nullable final String nextToken;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public ListEvents(@Nonnull String typename, @Nullable List<Item> items,
                          @Nullable String nextToken) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.items = items;
            this.nextToken = nextToken;
        }

        @Nullable
        public List<Item> getItems() {
            return this.items;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each list element is cast to Item and written through its own marshaller, so
                    // a non-Item element would throw ClassCastException here.
                    writer.writeList(FIELDS[1], items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            listItemWriter.writeObject(((Item) value).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ListEvents) {
                ListEvents that = (ListEvents) o;
                // Compares items with List.equals, which checks the sizes and then each pair of
                // elements in order with Item.equals.
                return this.typename.equals(that.typename)
                        && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
                        && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
            }
            return false;
        }

        /**
         * Uses the same multiply-and-XOR fold as Item. items.hashCode() combines each element's
         * Item.hashCode(), so hashing a ListEvents also computes and caches the hash of every
         * item.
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

        @Override public String toString() {
            // The items list prints through List.toString, which calls Item.toString on each
            // element, so every item's cached string is filled in as well.
            if (cachedToString == null) {
                cachedToString = "ListEvents{"
                        + "__typename=" + typename + ", "
                        + "items=" + items + ", "
                        + "nextToken=" + nextToken
                        + "}";
            }
            return cachedToString;
        }

        /**
         * Reads in FIELDS order: typename first, then items, then nextToken. Each element of items
         * is mapped by one shared ItemMapper through nested ListReader and ObjectReader callbacks.
         */
        public static final class ListEventsMapper implements ResponseFieldMapper<ListEvents> {
            final Item.ItemMapper itemMapper = new Item.ItemMapper();

            @Override
            public ListEvents map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final List<Item> items = reader.readList(FIELDS[1], new ResponseReader.ListReader<Item>() {
                    @Override
                    public Item read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
                            @Override
                            public Item read(ResponseReader reader) {
                                return itemMapper.map(reader);
                            }
                        });
                    }
                });
                final String nextToken = reader.readString(FIELDS[2]);
                return new ListEvents(typename, items, nextToken);
            }
        }
    }
}
