/*
 * Builds the ListTeamRegistrations GraphQL request for Apollo and parses its paged response into
 * typed objects. The optional filter, limit and nextToken go in through Builder or the constructor
 * and live in an immutable Variables, which exposes them as a map and writes them into the
 * request. Apollo then calls responseFieldMapper(); DataMapper, ListTeamRegistrationsMapper and
 * ItemMapper read the three nested levels top down, each by index into its own FIELDS array. The
 * marshaller() methods write those levels back out in the same index order, and the constructors'
 * parameter order ties in with both.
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
import com.belvolio.tracking.filter.OfficialFilterInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Apollo query for "ListTeamRegistrations", in the form of the other operations here: the selection set in
 * queryDocument, each FIELDS array and every mapper must stay in step with one another.
 */
public final class ListTeamRegistrationsQuery implements Query<ListTeamRegistrationsQuery.Data, ListTeamRegistrationsQuery.Data, ListTeamRegistrationsQuery.Variables> {
    /**
     * One shared object; name() hands out the same instance for every query.
     */
    private static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "ListTeamRegistrations";
        }
    };

    /**
     * Set once in the constructor and never replaced, so a query object always carries the
     * arguments it was built with.
     */
    private final Variables variables;

    /**
     * All three arguments may be null; a null value still appears in the variables map and is
     * passed to the writer as null.
     */
    public ListTeamRegistrationsQuery(@Nullable OfficialFilterInput filter, @Nullable Integer limit, @Nullable String nextToken) {
        variables = new Variables(filter, limit, nextToken);
    }

    /**
     * Returns a fresh builder each time, so two builders never share settings.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        // A literal constant that does not depend on the variables.
        return "8f2e6a0d4c1b3e5f7a9c0b2d4e6f8a1c3e5b7d9f0a2c4e6b8d0f1a3c5e7b9d2f";
    }

    @Override
    public String queryDocument() {
        // Every selected field has a FIELDS entry: listTeamRegistrations in Data.FIELDS;
        // __typename, items and nextToken in ListTeamRegistrations.FIELDS; and the ten item
        // fields, in this order, in Item.FIELDS.
        return "query ListTeamRegistrations($filter: TableTeamRegistrationFilterInput, $limit: Int, $nextToken: String) {\n"
                + "  listTeamRegistrations(filter: $filter, limit: $limit, nextToken: $nextToken) {\n"
                + "    __typename\n"
                + "    items {\n"
                + "      __typename\n"
                + "      OfficialId\n"
                + "      Code\n"
                + "      FullName\n"
                + "      City\n"
                + "      VisOrHome\n"
                + "      HomeDot\n"
                + "      HomeNum\n"
                + "      VisDot\n"
                + "      VisNum\n"
                + "    }\n"
                + "    nextToken\n"
                + "  }\n"
                + "}";
    }

    /**
     * Identity: the response type and the type returned to callers are both Data.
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
     * Builds a new mapper chain on each call; the map methods keep nothing between responses.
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
     * Mutable holder for the three arguments until build(); nothing is validated, so a zero or
     * negative limit goes into the query as given.
     */
    public static final class Builder {
        @Nullable private OfficialFilterInput filter;
        @Nullable private Integer limit;
        @Nullable private String nextToken;

        Builder() {
        }

        public Builder filter(@Nullable OfficialFilterInput filter) {
            this.filter = filter;
            return this;
        }

        public Builder limit(@Nullable Integer limit) {
            this.limit = limit;
            return this;
        }

        /**
         * A nextToken taken from getNextToken() of an earlier result can be set here for a new
         * query.
         */
        public Builder nextToken(@Nullable String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        /**
         * Copies the current values into a new query; later setter calls do not change a query
         * already built.
         */
        public ListTeamRegistrationsQuery build() {
            return new ListTeamRegistrationsQuery(filter, limit, nextToken);
        }
    }

    /**
     * Immutable record of the arguments, read both through the variable map and by the request
     * writer.
     */
    public static final class Variables extends Operation.Variables {
        @Nullable private final OfficialFilterInput filter;
        @Nullable private final Integer limit;
        @Nullable private final String nextToken;
        /**
         * Iteration follows insertion order: filter, limit, nextToken.
         */
        private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

        Variables(@Nullable OfficialFilterInput filter, @Nullable Integer limit, @Nullable String nextToken) {
            this.filter = filter;
            this.limit = limit;
            this.nextToken = nextToken;
            // Keys are added even for null values, so builder().nextToken("abc").build() gives
            // {filter=null, limit=null, nextToken=abc}.
            this.variableValues.put("filter", filter);
            this.variableValues.put("limit", limit);
            this.variableValues.put("nextToken", nextToken);
        }

        /**
         * A read-only view of the map; since only the constructor fills it, its content never
         * changes.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(variableValues);
        }

        /**
         * Builds a new writer callback on each call; it reads the final fields, not the map.
         */
        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    // A present filter writes its own fields through its marshaller; an absent one
                    // is written as null under the same name.
                    writer.writeObject("filter", filter != null ? filter.marshaller() : null);
                    // limit and nextToken go through the int and string writers, matching the Int
                    // and String types declared in queryDocument.
                    writer.writeInt("limit", limit);
                    writer.writeString("nextToken", nextToken);
                }
            };
        }
    }

    /**
     * Root of the response, holding only the optional listTeamRegistrations object.
     */
    public static class Data implements Operation.Data {
        /**
         * Each argument is described as a reference to the operation variable of the same name
         * rather than as a literal value; the true flag marks the field optional.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forObject("listTeamRegistrations", "listTeamRegistrations", new UnmodifiableMapBuilder<String, Object>(3)
                .put("filter", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "filter").build())
                .put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build())
                .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "nextToken").build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable final ListTeamRegistrations listTeamRegistrations;

        public Data(@Nullable ListTeamRegistrations listTeamRegistrations) {
            this.listTeamRegistrations = listTeamRegistrations;
        }

        public @Nullable ListTeamRegistrations getListTeamRegistrations() {
            return this.listTeamRegistrations;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Mirrors DataMapper: the nested object writes itself, and a missing one is
                    // written as null.
                    writer.writeObject(FIELDS[0], listTeamRegistrations != null ? listTeamRegistrations.marshaller() : null);
                }
            };
        }

        /**
         * Handles the root level only and passes the nested object reader on to
         * ListTeamRegistrationsMapper.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final ListTeamRegistrations.ListTeamRegistrationsMapper mapper = new ListTeamRegistrations.ListTeamRegistrationsMapper();

            @Override
            public Data map(ResponseReader reader) {
                // Data accepts null here, matching the optional flag in FIELDS[0].
                return new Data(reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListTeamRegistrations>() {
                    @Override
                    public ListTeamRegistrations read(ResponseReader reader) {
                        return mapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * One page of registrations: an optional items list and an optional nextToken under a required
     * __typename.
     */
    public static class ListTeamRegistrations {
        /**
         * Index 0 is __typename, 1 the items list, 2 nextToken; the mapper and marshaller address
         * fields only by these indexes.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull final String typename;
        @Nullable final List<Item> items;
        @Nullable final String nextToken;

        public ListTeamRegistrations(@Nonnull String typename, @Nullable List<Item> items, @Nullable String nextToken) {
            // Only __typename is checked; items and nextToken are kept even when null.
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
                    // Every element is written as a nested object through the Item marshaller, in
                    // list order.
                    writer.writeList(FIELDS[1], items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                            // The cast follows from items being a List<Item>.
                            listItemWriter.writeObject(((Item) value).marshaller());
                        }
                    });
                    writer.writeString(FIELDS[2], nextToken);
                }
            };
        }

        /**
         * Reads the three fields in FIELDS order and builds one ListTeamRegistrations from them.
         */
        public static final class ListTeamRegistrationsMapper implements ResponseFieldMapper<ListTeamRegistrations> {
            /**
             * Created once per mapper and reused for every element of the list.
             */
            final Item.ItemMapper itemMapper = new Item.ItemMapper();

            @Override
            public ListTeamRegistrations map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // Each element is read as a nested object and mapped by itemMapper, keeping the
                // response order.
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
                // The constructor's __typename check makes this line fail when the response leaves
                // out __typename.
                return new ListTeamRegistrations(typename, items, nextToken);
            }
        }
    }

    /**
     * One registration row; only __typename and OfficialId are required, and the other eight
     * strings may be null.
     */
    public static class Item {
        /**
         * Index order is shared with marshaller() and ItemMapper.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("OfficialId", "OfficialId", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("Code", "Code", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("FullName", "FullName", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("City", "City", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("VisOrHome", "VisOrHome", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("HomeDot", "HomeDot", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("HomeNum", "HomeNum", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("VisDot", "VisDot", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("VisNum", "VisNum", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nonnull final String typename;
        @Nonnull final String officialId;
        @Nullable final String code;
        @Nullable final String fullName;
        @Nullable final String city;
        @Nullable final String visOrHome;
        @Nullable final String homeDot;
        @Nullable final String homeNum;
        @Nullable final String visDot;
        @Nullable final String visNum;

        public Item(@Nonnull String typename, @Nonnull String officialId, @Nullable String code, @Nullable String fullName, @Nullable String city, @Nullable String visOrHome, @Nullable String homeDot, @Nullable String homeNum, @Nullable String visDot, @Nullable String visNum) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Required fields are checked in order, so a row missing OfficialId fails with
            // "OfficialId == null" and stops the mapping of the whole response.
            this.officialId = Utils.checkNotNull(officialId, "OfficialId == null");
            // The eight optional strings are stored as given; a row that carries only __typename
            // and OfficialId keeps them all null.
            this.code = code;
            this.fullName = fullName;
            this.city = city;
            this.visOrHome = visOrHome;
            this.homeDot = homeDot;
            this.homeNum = homeNum;
            this.visDot = visDot;
            this.visNum = visNum;
        }

        public @Nonnull String getOfficialId() {
            return this.officialId;
        }

        public @Nullable String getCode() {
            return this.code;
        }

        public @Nullable String getFullName() {
            return this.fullName;
        }

        public @Nullable String getCity() {
            return this.city;
        }

        public @Nullable String getVisOrHome() {
            return this.visOrHome;
        }

        public @Nullable String getHomeDot() {
            return this.homeDot;
        }

        public @Nullable String getHomeNum() {
            return this.homeNum;
        }

        public @Nullable String getVisDot() {
            return this.visDot;
        }

        public @Nullable String getVisNum() {
            return this.visNum;
        }

        /**
         * Writes all ten fields in FIELDS index order, writing null for absent optional values.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], officialId);
                    writer.writeString(FIELDS[2], code);
                    writer.writeString(FIELDS[3], fullName);
                    writer.writeString(FIELDS[4], city);
                    writer.writeString(FIELDS[5], visOrHome);
                    writer.writeString(FIELDS[6], homeDot);
                    writer.writeString(FIELDS[7], homeNum);
                    writer.writeString(FIELDS[8], visDot);
                    writer.writeString(FIELDS[9], visNum);
                }
            };
        }

        /**
         * Maps one nested object to an Item, reading FIELDS[0] through FIELDS[9] in turn.
         */
        public static final class ItemMapper implements ResponseFieldMapper<Item> {
            @Override
            public Item map(ResponseReader reader) {
                // All ten arguments are Strings, so the compiler cannot catch a reordering; each
                // FIELDS index must land in the constructor position of the same field, for
                // example index 3, FullName, goes to the fourth parameter.
                return new Item(reader.readString(FIELDS[0]),
                        reader.readString(FIELDS[1]),
                        reader.readString(FIELDS[2]),
                        reader.readString(FIELDS[3]),
                        reader.readString(FIELDS[4]),
                        reader.readString(FIELDS[5]),
                        reader.readString(FIELDS[6]),
                        reader.readString(FIELDS[7]),
                        reader.readString(FIELDS[8]),
                        reader.readString(FIELDS[9]));
            }
        }
    }
}
