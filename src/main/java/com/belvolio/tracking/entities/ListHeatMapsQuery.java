/*
 * Builds the ListHeatMaps GraphQL request for Apollo and parses its paged response into typed
 * objects. The optional filter, limit and nextToken pass through Builder or the constructor into
 * Variables, which offers them both as a name-to-value map and as a request writer. For a
 * response, Apollo calls responseFieldMapper(), and DataMapper, ListHeatMapsMapper and ItemMapper
 * read the three nested levels top down by index into their own FIELDS arrays. The marshaller()
 * methods write the same levels back out through a ResponseWriter in the same index order.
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
import com.belvolio.tracking.filter.EventFilter;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Apollo query for "ListHeatMaps", in the form of the other operations here: the selection set in
 * queryDocument, each FIELDS array and every mapper must stay in step with one another.
 */
public final class ListHeatMapsQuery implements Query<ListHeatMapsQuery.Data, ListHeatMapsQuery.Data, ListHeatMapsQuery.Variables> {
    /**
     * Shared by every instance, so name() always returns this same object.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "ListHeatMaps";
        }
    };

    /**
     * Set once in the constructor and never replaced, so a query object always carries the
     * arguments it was built with.
     */
    private final Variables variables;

    /**
     * Any argument may be null; Variables still records all three names, with null where nothing
     * was given.
     */
    public ListHeatMapsQuery(@Nullable EventFilter filter, @Nullable Integer limit, @Nullable String nextToken) {
        variables = new Variables(filter, limit, nextToken);
    }

    /**
     * Builder starts with all three values null, so builder().build() gives a query with no
     * filter, limit or nextToken.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        // A fixed literal, the same whatever the variables are.
        return "3d9b0f6c1a2e4d5b8c7f90a1b2c3d4e5f60718293a4b5c6d7e8f9012a3b4c5d6";
    }

    @Override
    public String queryDocument() {
        // Each selected field has its FIELDS entry: listHeatMaps in Data.FIELDS; __typename, items
        // and nextToken in ListHeatMaps.FIELDS; and the six item fields, in this order, in
        // Item.FIELDS.
        return "query ListHeatMaps($filter: TableHeatMapFilterInput, $limit: Int, $nextToken: String) {\n"
                + "  listHeatMaps(filter: $filter, limit: $limit, nextToken: $nextToken) {\n"
                + "    __typename\n"
                + "    items {\n"
                + "      __typename\n"
                + "      EventId\n"
                + "      EntityId\n"
                + "      NowUTC\n"
                + "      Period\n"
                + "      image\n"
                + "    }\n"
                + "    nextToken\n"
                + "  }\n"
                + "}";
    }

    /**
     * Data serves both as the parsed response and as the value handed back to the caller, so it is
     * returned unchanged.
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
     * A new DataMapper on each call, which brings its own nested mappers with it.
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
     * Each setter overwrites the previous value and returns the same builder, so calls chain in
     * any order and a value set twice keeps the last one.
     */
    public static final class Builder {
        @Nullable private EventFilter filter;
        @Nullable private Integer limit;
        @Nullable private String nextToken;

        /**
         * Package-private, so code outside this package gets a builder only through builder().
         */
        Builder() {
        }

        public Builder filter(@Nullable EventFilter filter) {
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

        public ListHeatMapsQuery build() {
            return new ListHeatMapsQuery(filter, limit, nextToken);
        }
    }

    /**
     * Holds the three request arguments; valueMap() and marshaller() both report exactly what the
     * constructor was given.
     */
    public static final class Variables extends Operation.Variables {
        @Nullable private final EventFilter filter;
        @Nullable private final Integer limit;
        @Nullable private final String nextToken;
        /**
         * Insertion order keeps the keys as filter, limit, nextToken; transient leaves the map out
         * of Java serialization.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

        Variables(@Nullable EventFilter filter, @Nullable Integer limit, @Nullable String nextToken) {
            this.filter = filter;
            this.limit = limit;
            this.nextToken = nextToken;
            // Null values are stored too, so builder().limit(20).build() yields {filter=null,
            // limit=20, nextToken=null} rather than a one-entry map.
            this.variableValues.put("filter", filter);
            this.variableValues.put("limit", limit);
            this.variableValues.put("nextToken", nextToken);
        }

        /**
         * Callers get a read-only view; only the constructor fills the map, so its content stays
         * fixed.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variableValues);
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    // A present filter writes its own fields through its marshaller; with no
                    // filter, null is written under the same name.
                    writer.writeObject("filter", filter != null ? filter.marshaller() : null);
                    writer.writeInt("limit", limit);
                    writer.writeString("nextToken", nextToken);
                }
            };
        }
    }

    /**
     * Root of the response, holding only the listHeatMaps object.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map marks filter, limit and nextToken each as taken from the operation
         * variable of that name; the true flag makes the field optional, so Data may hold null.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forObject("listHeatMaps", "listHeatMaps", new UnmodifiableMapBuilder<String, Object>(3)
                .put("filter", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "filter").build())
                .put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build())
                .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextToken").build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable final ListHeatMaps listHeatMaps;

        public Data(@Nullable ListHeatMaps listHeatMaps) {
            this.listHeatMaps = listHeatMaps;
        }

        public @Nullable ListHeatMaps getListHeatMaps() {
            return this.listHeatMaps;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the nested object through its own marshaller, or null when Data holds
                    // none.
                    writer.writeObject(FIELDS[0], listHeatMaps != null ? listHeatMaps.marshaller() : null);
                }
            };
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final ListHeatMaps.ListHeatMapsMapper mapper = new ListHeatMaps.ListHeatMapsMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The object reader gets a reader positioned on the nested object and hands it to
                // ListHeatMapsMapper; Data wraps whatever readObject returns.
                return new Data(reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListHeatMaps>() {
                    @Override
                    public ListHeatMaps read(ResponseReader reader) {
                        return mapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * One page of results: an optional items list and an optional nextToken under a required
     * __typename.
     */
    public static class ListHeatMaps {
        /**
         * Read and written by index: 0 is __typename, 1 the items list, 2 nextToken, so mapper and
         * marshaller both depend on this order.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull final String typename;
        @Nullable final List<Item> items;
        @Nullable final String nextToken;

        public ListHeatMaps(@Nonnull String typename, @Nullable List<Item> items, @Nullable String nextToken) {
            // A response without __typename fails here with that message, which ends the mapping
            // of the whole response.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.items = items;
            this.nextToken = nextToken;
        }

        public @Nullable List<Item> getItems() {
            return this.items;
        }

        public @Nullable String getNextToken() {
            return this.nextToken;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeList(FIELDS[1], items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            // The cast follows from items being a List<Item>; each element writes
                            // itself as a nested object.
                            listItemWriter.writeObject(((Item) value).marshaller());
                        }
                    });
                    // A non-null nextToken from getNextToken() can be given to
                    // builder().nextToken(...) to build a new query with it.
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        /**
         * Reads __typename, items and nextToken in FIELDS order and builds one ListHeatMaps from
         * them.
         */
        public static final class ListHeatMapsMapper implements ResponseFieldMapper<ListHeatMaps> {
            /**
             * One ItemMapper serves every element of the list.
             */
            final Item.ItemMapper itemMapper = new Item.ItemMapper();

            @Override
            public ListHeatMaps map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Each list element is read as a nested object and turned into an Item by
                // itemMapper, in the order the response lists them.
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
                return new ListHeatMaps(typename, items, nextToken);
            }
        }
    }

    /**
     * One entry of items; __typename, EventId and EntityId are required, while NowUTC, Period and
     * image may be null.
     */
    public static class Item {
        /**
         * Index order is shared with marshaller() and ItemMapper.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("EventId", "EventId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("EntityId", "EntityId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("NowUTC", "NowUTC", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("Period", "Period", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull final String typename;
        @Nonnull final String eventId;
        @Nonnull final String entityId;
        @Nullable final Double nowUTC;
        @Nullable final Integer period;
        @Nullable final String image;

        public Item(@Nonnull String typename, @Nonnull String eventId, @Nonnull String entityId, @Nullable Double nowUTC, @Nullable Integer period, @Nullable String image) {
            // The required fields are checked in this order, so an entry missing both EventId and
            // EntityId fails with "EventId == null".
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.eventId = Utils.checkNotNull(eventId, "EventId == null");
            this.entityId = Utils.checkNotNull(entityId, "EntityId == null");
            this.nowUTC = nowUTC;
            this.period = period;
            this.image = image;
        }

        public @Nonnull String getEventId() {
            return this.eventId;
        }

        public @Nonnull String getEntityId() {
            return this.entityId;
        }

        public @Nullable Double getNowUTC() {
            return this.nowUTC;
        }

        public @Nullable Integer getPeriod() {
            return this.period;
        }

        public @Nullable String getImage() {
            return this.image;
        }

        /**
         * Writes the six fields back in FIELDS index order, nulls included.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], eventId);
                    writer.writeString(FIELDS[2], entityId);
                    // nowUTC and period go through the double and int writers to match the
                    // forDouble and forInt entries at indexes 3 and 4.
                    writer.writeDouble(FIELDS[3], nowUTC);
                    writer.writeInt(FIELDS[4], period);
                    writer.writeString(FIELDS[5], image);
                }
            };
        }

        public static final class ItemMapper implements ResponseFieldMapper<Item> {
            @Override
            public Item map(ResponseReader reader) {
                // Arguments follow the constructor's parameter order, which matches FIELDS order;
                // EventId and EntityId are both Strings, so swapping indexes 1 and 2 would compile
                // and silently swap the two values.
                return new Item(reader.readString(FIELDS[0]),
                        reader.readString(FIELDS[1]),
                        reader.readString(FIELDS[2]),
                        reader.readDouble(FIELDS[3]),
                        reader.readInt(FIELDS[4]),
                        reader.readString(FIELDS[5]));
            }
        }
    }
}
