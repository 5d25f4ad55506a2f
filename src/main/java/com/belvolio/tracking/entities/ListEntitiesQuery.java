/*
 * Defines the ListEntities GraphQL query and the typed objects it returns when it runs through the
 * Apollo client. The client reads the query text, operation name and variables from
 * ListEntitiesQuery, then parses the response with DataMapper. DataMapper hands the nested object
 * to ListEntitiesMapper, which calls ItemMapper once per list element. The result is an immutable
 * tree: Data, then ListEntities, then a list of Item. Each mapper reads values by index into its
 * class's static fields array, and each marshaller writes them back in the same index order.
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
import com.belvolio.tracking.filter.PlayerFilter2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData just passes its argument
 * through, and Variables carries the three optional inputs.
 */
public final class ListEntitiesQuery implements Query<ListEntitiesQuery.Data, ListEntitiesQuery.Data, ListEntitiesQuery.Variables> {
  /**
   * One shared anonymous instance is enough because the name never varies between query instances.
   */
  private static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "ListEntities";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final ListEntitiesQuery.Variables variables;

  /**
   * Any argument may be null; a null value is still stored under its key in the variable map and
   * written out as null.
   */
  public ListEntitiesQuery(@Nullable PlayerFilter2 filter1, @Nullable Integer limit1, @Nullable String nextToken1) {
    variables = new ListEntitiesQuery.Variables(filter1, limit1, nextToken1);
  }

  @Override public String operationId() {
    // Returns a fixed identifier string; it is not computed from queryDocument at run time, so it
    // must be kept in step with the query text by hand.
    return "8877e49ff8c601e5ce057da2acf59684e9858b78fdb8ffdabd2049429f389190";
  }

  @Override public String queryDocument() {
    // The selection under items must list the same field names as Item.fields, and the outer
    // selection must match ListEntities.fields, because the mappers look values up by those names.
    return "query ListEntities($filter: TableEntityFilterInput, $limit: Int, $nextToken: String) {\n  listEntities(filter: $filter, limit: $limit, nextToken: $nextToken) {\n    __typename\n    items {\n      __typename\n      ActionShot\n      EntityId\n      EntityTeamId\n      EntityType\n      EventId\n      FirstName\n      HeadShot\n      JerseyNum\n      LastName\n      NAbbrev\n      OfficialId\n      Position\n      PositionLongName\n      VisOrHome\n    }\n    nextToken\n  }\n}";
  }

  /**
   * Data and the wrapped type are the same class here, so nothing needs converting.
   */
  @Override public Data wrapData(Data data) {
    return data;
  }

  @Override public ListEntitiesQuery.Variables variables() {
    return variables;
  }

  /**
   * A new DataMapper is built on each call, and with it new ListEntitiesMapper and ItemMapper
   * instances.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override public OperationName name() {
    return operationName;
  }

  /**
   * The builder lets callers set only the inputs they need; unset ones stay null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the query it builds, the builder is mutable and can be reused; each build() call takes
   * a snapshot of the current three values.
   */
  public static final class Builder {
    private @Nullable PlayerFilter2 filter;

    private @Nullable Integer limit;

    private @Nullable String nextToken;

    Builder() {
    }

    public Builder filter(@Nullable PlayerFilter2 filter) {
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
     * Passing a nextToken value read from an earlier ListEntities result, with the same filter and
     * limit, matches the query's nextToken argument.
     */
    public ListEntitiesQuery build() {
      return new ListEntitiesQuery(filter, limit, nextToken);
    }
  }

  /**
   * Holds the three inputs in two forms: typed fields for the marshaller and an ordered
   * name-to-value map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the insertion order filter, limit, nextToken, so valueMap() iterates in
     * that order. Being transient, it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable PlayerFilter2 filter;

    private final @Nullable Integer limit;

    private final @Nullable String nextToken;

    Variables(@Nullable PlayerFilter2 filter1, @Nullable Integer limit1, @Nullable String nextToken1) {
      this.filter = filter1;
      this.limit = limit1;
      this.nextToken = nextToken1;
      // Keys must match the variable names in queryDocument ($filter, $limit, $nextToken); null
      // values are kept as entries, not skipped.
      this.valueMap.put("filter", filter);
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextToken", nextToken);
    }

    /**
     * Wraps the map in an unmodifiable view, so callers cannot add or change variables through it.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * A fresh marshaller is returned on each call; it reads the final fields, so repeated
     * marshalling writes the same values.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // A null filter is written as a null object; otherwise the filter's own marshaller
          // writes its nested input fields.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
          // limit and nextToken are passed straight to the writer, null included.
          writer.writeInt("limit", limit);
          writer.writeString("nextToken", nextToken);
        }
      };
    }
  }

  /**
   * The Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * One entry, for the root field listEntities. Its argument map binds each argument to the
     * query variable of the same name by reference ("kind" = "Variable"), not to a literal value.
     * The true flag marks the field as nullable.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("listEntities", "listEntities", new UnmodifiableMapBuilder<String, Object>(3)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
      .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "nextToken")
      .build())
      .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "limit")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response's listEntities field is null, as the field is declared nullable in
     * fields[0].
     */
    final @Nullable ListEntities listEntities;

    /**
     * Built lazily by toString(); a race between threads only means the same string is built
     * twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Separate from $hashCode so that a computed hash of 0 is still remembered; volatile makes the
     * flag visible across threads.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable ListEntities listEntities) {
      this.listEntities = listEntities;
    }

    public @Nullable ListEntities getListEntities() {
      return this.listEntities;
    }

    /**
     * Writes this object back through the field descriptor it was read with, so marshalling a
     * mapped Data gives the same response shape.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          ResponseField $listEntities = fields[0];
          // A null listEntities is written as a null object rather than skipped.
          writer.writeObject($listEntities, listEntities != null ? listEntities.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The cached string is built from the field's own toString(), so it shows the whole nested
      // tree.
      if ($toString == null) {
        $toString = "Data{"
          + "listEntities=" + listEntities
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Any Data, subclasses included, counts as equal when the listEntities values are equal or
      // both null.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.listEntities == null) ? (that.listEntities == null) : this.listEntities.equals(that.listEntities));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, with listEntities null: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 =
      // 1000003, so the hash is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiplying by 1000003 before each XOR mixes in every field's hash; the same pattern is
        // used in ListEntities and Item.
        h *= 1000003;
        h ^= (listEntities == null) ? 0 : listEntities.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one ListEntitiesMapper and reuses it for every map() call on this DataMapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final ListEntities.ListEntitiesMapper listEntitiesMapper = new ListEntities.ListEntitiesMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the nested reader only when the field is present and non-null;
        // otherwise listEntities stays null and Data still builds.
        final ListEntities listEntities = reader.readObject(fields[0], new ResponseReader.ObjectReader<ListEntities>() {
          @Override
          public ListEntities read(ResponseReader reader) {
            return listEntitiesMapper.map(reader);
          }
        });
        return new Data(listEntities);
      }
    }
  }

  /**
   * paginated list of entities.
   */
  public static class ListEntities {
    /**
     * Order matters: fields[0] is __typename, fields[1] items, fields[2] nextToken, and both the
     * mapper and the marshaller use these indexes. Only __typename is declared non-null.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nullable List<Item> items;

    final @Nullable String nextToken;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * A missing __typename makes checkNotNull fail here. items and nextToken may be null, for
     * example when the response has no further page token.
     */
    public ListEntities(@Nonnull String typename, @Nullable List<Item> items, @Nullable String nextToken) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.items = items;
      this.nextToken = nextToken;
    }

    public @Nullable List<Item> getItems() {
      return this.items;
    }

    /**
     * Writes the three fields in array order; a null items list is passed to writeList as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          ResponseField $responseField;
          $responseField = fields[0];
          writer.writeString($responseField, typename);
          $responseField = fields[1];
          // The list writer casts each element to Item and delegates to that element's own
          // marshaller.
          writer.writeList($responseField, items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value,ResponseWriter.ListItemWriter listItemWriter){
              // A list element that is not an Item fails this cast when marshalling.
              listItemWriter.writeObject(((Item)value).marshaller());
            }
          });
          $responseField = fields[2];
          writer.writeString($responseField, nextToken);
        }
      };
    }

    @Override
    public String toString() {
      // items is shown through the list's own toString(), which lists each Item in turn.
      if ($toString == null) {
        $toString = "ListEntities{"
          + "__typename=" + typename + ", "
          + "items=" + items + ", "
          + "nextToken=" + nextToken
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListEntities) {
        ListEntities that = (ListEntities) o;
        // typename is compared directly because the constructor guarantees it is non-null; the
        // other two fields are compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same field set as equals(), so equal objects get equal hashes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One ItemMapper is shared by every element read through this mapper.
     */
    public static final class ListEntitiesMapper implements ResponseFieldMapper<ListEntities> {
      final Item.ItemMapper itemMapper = new Item.ItemMapper();

      @Override
      public ListEntities map(ResponseReader reader) {
        // A null __typename here is passed on and rejected by the constructor's checkNotNull.
        final String typename = reader.readString(fields[0]);
        // The list reader is called once per element and each element is read as a nested object;
        // the list is null when the response field is null.
        final List<Item> items = reader.readList(fields[1], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader){
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemMapper.map(reader);
              }
            });
          }
        });
        // nextToken is read last, matching its index in fields.
        final String nextToken = reader.readString(fields[2]);
        return new ListEntities(typename, items, nextToken);
      }
    }
  }

  /**
   * Each instance is one element of the items list: fifteen string fields, of which __typename,
   * EntityId and EventId are declared non-null.
   */
  public static class Item {
    /**
     * Indexes 0 to 14 are used by ItemMapper.map, the marshaller and the constructor's argument
     * order; reordering this array means updating all three together.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ActionShot", "ActionShot", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("EntityId", "EntityId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("EntityTeamId", "EntityTeamId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("EntityType", "EntityType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("EventId", "EventId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("FirstName", "FirstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("HeadShot", "HeadShot", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("JerseyNum", "JerseyNum", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("LastName", "LastName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("NAbbrev", "NAbbrev", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("OfficialId", "OfficialId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("Position", "Position", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("PositionLongName", "PositionLongName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("VisOrHome", "VisOrHome", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String typename;

    final @Nullable String actionShot;

    final @Nonnull String entityId;

    final @Nullable String entityTeamId;

    final @Nullable String entityType;

    final @Nonnull String eventId;

    final @Nullable String firstName;

    final @Nullable String headShot;

    final @Nullable String jerseyNum;

    final @Nullable String lastName;

    final @Nullable String nAbbrev;

    final @Nullable String officialId;

    final @Nullable String position;

    final @Nullable String positionLongName;

    final @Nullable String visOrHome;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Arguments follow the order of fields; the three non-null ones are checked, and a null in any
     * of them makes checkNotNull fail.
     */
    public Item(@Nonnull String typename, @Nullable String actionShot, @Nonnull String entityId, @Nullable String entityTeamId, @Nullable String entityType, @Nonnull String eventId, @Nullable String firstName, @Nullable String headShot, @Nullable String jerseyNum, @Nullable String lastName, @Nullable String nAbbrev, @Nullable String officialId, @Nullable String position, @Nullable String positionLongName, @Nullable String visOrHome) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.actionShot = actionShot;
      // The error text uses the response field name, not the Java field name.
      this.entityId = Utils.checkNotNull(entityId, "EntityId == null");
      this.entityTeamId = entityTeamId;
      this.entityType = entityType;
      this.eventId = Utils.checkNotNull(eventId, "EventId == null");
      this.firstName = firstName;
      this.headShot = headShot;
      this.jerseyNum = jerseyNum;
      this.lastName = lastName;
      this.nAbbrev = nAbbrev;
      this.officialId = officialId;
      this.position = position;
      this.positionLongName = positionLongName;
      this.visOrHome = visOrHome;
    }

    public @Nonnull String getEntityId() {
      return this.entityId;
    }

    public @Nullable String getFirstName() {
      return this.firstName;
    }

    public @Nullable String getJerseyNum() {
      return this.jerseyNum;
    }

    public @Nullable String getLastName() {
      return this.lastName;
    }

    public @Nullable String getOfficialId() {
      return this.officialId;
    }

    public @Nullable String getPosition() {
      return this.position;
    }

    public @Nullable String getPositionLongName() {
      return this.positionLongName;
    }

    public @Nullable String getVisOrHome() {
      return this.visOrHome;
    }

    /**
     * Writes all fifteen fields in index order, nulls included, mirroring ItemMapper.map.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          ResponseField $responseField;
          $responseField = fields[0];
          writer.writeString($responseField, typename);
          $responseField = fields[1];
          writer.writeString($responseField, actionShot);
          $responseField = fields[2];
          writer.writeString($responseField, entityId);
          $responseField = fields[3];
          writer.writeString($responseField, entityTeamId);
          $responseField = fields[4];
          writer.writeString($responseField, entityType);
          $responseField = fields[5];
          writer.writeString($responseField, eventId);
          $responseField = fields[6];
          writer.writeString($responseField, firstName);
          $responseField = fields[7];
          writer.writeString($responseField, headShot);
          $responseField = fields[8];
          writer.writeString($responseField, jerseyNum);
          $responseField = fields[9];
          writer.writeString($responseField, lastName);
          $responseField = fields[10];
          writer.writeString($responseField, nAbbrev);
          $responseField = fields[11];
          writer.writeString($responseField, officialId);
          $responseField = fields[12];
          writer.writeString($responseField, position);
          $responseField = fields[13];
          writer.writeString($responseField, positionLongName);
          $responseField = fields[14];
          writer.writeString($responseField, visOrHome);
        }
      };
    }

    @Override
    public String toString() {
      // Labels use the response field names, such as ActionShot, rather than the Java field names.
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + typename + ", "
          + "ActionShot=" + actionShot + ", "
          + "EntityId=" + entityId + ", "
          + "EntityTeamId=" + entityTeamId + ", "
          + "EntityType=" + entityType + ", "
          + "EventId=" + eventId + ", "
          + "FirstName=" + firstName + ", "
          + "HeadShot=" + headShot + ", "
          + "JerseyNum=" + jerseyNum + ", "
          + "LastName=" + lastName + ", "
          + "NAbbrev=" + nAbbrev + ", "
          + "OfficialId=" + officialId + ", "
          + "Position=" + position + ", "
          + "PositionLongName=" + positionLongName + ", "
          + "VisOrHome=" + visOrHome
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        // All fifteen fields take part: typename, entityId and eventId are compared directly as
        // they cannot be null, and the rest are null-safe.
        return this.typename.equals(that.typename)
         && ((this.actionShot == null) ? (that.actionShot == null) : this.actionShot.equals(that.actionShot))
         && this.entityId.equals(that.entityId)
         && ((this.entityTeamId == null) ? (that.entityTeamId == null) : this.entityTeamId.equals(that.entityTeamId))
         && ((this.entityType == null) ? (that.entityType == null) : this.entityType.equals(that.entityType))
         && this.eventId.equals(that.eventId)
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.headShot == null) ? (that.headShot == null) : this.headShot.equals(that.headShot))
         && ((this.jerseyNum == null) ? (that.jerseyNum == null) : this.jerseyNum.equals(that.jerseyNum))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.nAbbrev == null) ? (that.nAbbrev == null) : this.nAbbrev.equals(that.nAbbrev))
         && ((this.officialId == null) ? (that.officialId == null) : this.officialId.equals(that.officialId))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.positionLongName == null) ? (that.positionLongName == null) : this.positionLongName.equals(that.positionLongName))
         && ((this.visOrHome == null) ? (that.visOrHome == null) : this.visOrHome.equals(that.visOrHome));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null field adds 0 to the XOR, so two Items that differ only in which nullable field is
      // null still usually hash differently, because the multiply step shifts each field's
      // position.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (actionShot == null) ? 0 : actionShot.hashCode();
        h *= 1000003;
        h ^= entityId.hashCode();
        h *= 1000003;
        h ^= (entityTeamId == null) ? 0 : entityTeamId.hashCode();
        h *= 1000003;
        h ^= (entityType == null) ? 0 : entityType.hashCode();
        h *= 1000003;
        h ^= eventId.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (headShot == null) ? 0 : headShot.hashCode();
        h *= 1000003;
        h ^= (jerseyNum == null) ? 0 : jerseyNum.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (nAbbrev == null) ? 0 : nAbbrev.hashCode();
        h *= 1000003;
        h ^= (officialId == null) ? 0 : officialId.hashCode();
        h *= 1000003;
        h ^= (position == null) ? 0 : position.hashCode();
        h *= 1000003;
        h ^= (positionLongName == null) ? 0 : positionLongName.hashCode();
        h *= 1000003;
        h ^= (visOrHome == null) ? 0 : visOrHome.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can map any number of elements.
     */
    public static final class ItemMapper implements ResponseFieldMapper<Item> {
      @Override
      public Item map(ResponseReader reader) {
        // Reads happen by descriptor, so field order here does not have to follow the response's
        // JSON order; it only has to match the constructor's argument order.
        final String typename = reader.readString(fields[0]);
        final String actionShot = reader.readString(fields[1]);
        // If EntityId is missing in the response, the null read here is rejected when the
        // constructor runs, and the whole item fails to map.
        final String entityId = reader.readString(fields[2]);
        final String entityTeamId = reader.readString(fields[3]);
        final String entityType = reader.readString(fields[4]);
        final String eventId = reader.readString(fields[5]);
        final String firstName = reader.readString(fields[6]);
        final String headShot = reader.readString(fields[7]);
        final String jerseyNum = reader.readString(fields[8]);
        final String lastName = reader.readString(fields[9]);
        final String nAbbrev = reader.readString(fields[10]);
        final String officialId = reader.readString(fields[11]);
        final String position = reader.readString(fields[12]);
        final String positionLongName = reader.readString(fields[13]);
        final String visOrHome = reader.readString(fields[14]);
        // Arguments are passed in fields order; a swap between two nullable strings would compile
        // but store values under the wrong names.
        return new Item(typename, actionShot, entityId, entityTeamId, entityType, eventId, firstName, headShot, jerseyNum, lastName, nAbbrev, officialId, position, positionLongName, visOrHome);
      }
    }
  }
}
