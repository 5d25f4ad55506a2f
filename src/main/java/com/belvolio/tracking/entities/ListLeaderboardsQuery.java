/*
 * Builds the ListLeaderboards GraphQL query for the Apollo client and turns its JSON reply into
 * immutable Java objects. A query is created directly or through ListLeaderboardsBuilder, and its
 * three optional arguments are held by ListLeaderboardsVariables, which serves them both as a
 * name-to-value map and as a marshaller that writes them into the request. The client sends the
 * document or its operation id with those variables, then reads the reply through
 * responseFieldMapper. ListLeaderboardsDataMapper reads the listLeaderboards object,
 * LeaderboardPageMapper reads its typename, item list and nextToken, and LeaderboardItemMapper
 * reads each item's statistics. Each response class also has a marshaller that writes it back in
 * the same field order, plus cached toString and hashCode values.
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
import com.belvolio.tracking.filter.StatsFilterInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The data type and the wrapped result type are the same class, so wrapData can hand the mapped
 * ListLeaderboardsData to callers unchanged.
 */
public final class ListLeaderboardsQuery implements Query<ListLeaderboardsQuery.ListLeaderboardsData, ListLeaderboardsQuery.ListLeaderboardsData,
    ListLeaderboardsQuery.ListLeaderboardsVariables> {
  /**
   * Fixed operation name, which matches the name declared in queryDocument, ListLeaderboards.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListLeaderboards";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every call to variables returns the same
   * object.
   */
  private final ListLeaderboardsVariables queryVariables;

  /**
   * Any argument may be null, and a null is still stored in the variables map under its name
   * rather than left out.
   */
  public ListLeaderboardsQuery(@Nullable StatsFilterInput filter, @Nullable Integer limit,
      @Nullable String nextToken) {
    queryVariables = new ListLeaderboardsVariables(filter, limit, nextToken);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Fixed identifier Apollo can use for this operation instead of the document text; keep it in
    // step with queryDocument.
    return "b42aee80ce40625a7ee3740920e591119c9151f87d5ed3b0ce2d77ef5039ed79";
  }

  @Override
  public String queryDocument() {
    // Every field selected here has a matching entry in the $responseFields arrays below, in the
    // order the mappers read them. __typename is selected on the page and on each item because
    // both mappers read it and their constructors reject null for it.
    return "query ListLeaderboards($filter: TableLeaderboardFilterInput, $limit: Int, $nextToken: String) {\n"
        + "  listLeaderboards(filter: $filter, limit: $limit, nextToken: $nextToken) {\n"
        + "    __typename\n"
        + "    items {\n"
        + "      __typename\n"
        + "      DistanceTotal\n"
        + "      EntityId\n"
        + "      EventId\n"
        + "      FaceOffWins\n"
        + "      HardestShot\n"
        + "      HitTotal\n"
        + "      PassTotal\n"
        + "      PossessionTime\n"
        + "      ShotTotal\n"
        + "      SpeedMax\n"
        + "    }\n"
        + "    nextToken\n"
        + "  }\n"
        + "}";
  }

  @Override
  public ListLeaderboardsData wrapData(ListLeaderboardsData data) {
    // Identity, since there is nothing to unwrap when both type parameters are the same class.
    return data;
  }

  @Override
  public ListLeaderboardsVariables variables() {
    return queryVariables;
  }

  @Override
  public ResponseFieldMapper<ListLeaderboardsQuery.ListLeaderboardsData> responseFieldMapper() {
    // A new mapper on each call; it holds only child mapper objects and no state from any earlier
    // response.
    return new ListLeaderboardsData.ListLeaderboardsDataMapper();
  }

  /**
   * The builder starts with all three arguments null.
   */
  public static ListLeaderboardsQuery.ListLeaderboardsBuilder builder() {
    return new ListLeaderboardsQuery.ListLeaderboardsBuilder();
  }

  public static final class ListLeaderboardsVariables extends Operation.Variables {
    /**
     * Keeps the insertion order filter, limit, nextToken and accepts null values; marked transient
     * so it is skipped if the object is serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable StatsFilterInput filter;

    private final @Nullable Integer limit;

    private final @Nullable String nextToken;

    ListLeaderboardsVariables(@Nullable StatsFilterInput filter, @Nullable Integer limit,
        @Nullable String nextToken) {
      this.filter = filter;
      this.limit = limit;
      this.nextToken = nextToken;
      // The map is filled once here and never changed afterwards, so it always agrees with the
      // three fields.
      this.valueMap.put("filter", filter);
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextToken", nextToken);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot alter the variables the request is built from.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // filter is a nested input object, so it is written through its own marshaller; when
          // filter is null, null is passed instead of calling a method on null.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
          // limit and nextToken are passed straight through, null included; how a null is written
          // is left to the InputFieldWriter.
          writer.writeInt("limit", limit);
          writer.writeString("nextToken", nextToken);
        }
      };
    }
  }

  /**
   * Mutable and unsynchronized. Each setter replaces the earlier value and returns this for
   * chaining, and unset arguments stay null. Example: builder().limit(20).build() gives a query
   * with limit 20 and both filter and nextToken null.
   */
  public static final class ListLeaderboardsBuilder {
    private @Nullable StatsFilterInput filter;

    private @Nullable Integer limit;

    private @Nullable String nextToken;

    ListLeaderboardsBuilder() {
    }

    public ListLeaderboardsQuery.ListLeaderboardsBuilder filter(@Nullable StatsFilterInput filter) {
      this.filter = filter;
      return this;
    }

    public ListLeaderboardsQuery.ListLeaderboardsBuilder limit(@Nullable Integer limit) {
      this.limit = limit;
      return this;
    }

    public ListLeaderboardsQuery.ListLeaderboardsBuilder nextToken(@Nullable String nextToken) {
      this.nextToken = nextToken;
      return this;
    }

    /**
     * Copies the current values into a new query, so calling setters afterwards does not change
     * queries already built.
     */
    public ListLeaderboardsQuery build() {
      return new ListLeaderboardsQuery(filter, limit, nextToken);
    }
  }

  public static class ListLeaderboardsData implements Operation.Data {
    /**
     * One entry for the root listLeaderboards field. Its argument map ties each argument to the
     * variable of the same name, recording that the field is called with $filter, $limit and
     * $nextToken. The true marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("listLeaderboards", "listLeaderboards", new UnmodifiableMapBuilder<String, Object>(3)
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
     * Null when the reply carries no listLeaderboards object.
     */
    final @Nullable ListLeaderboardsQuery.LeaderboardPage listLeaderboards;

    /**
     * Filled lazily on first use; every field they are built from is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListLeaderboardsData(@Nullable ListLeaderboardsQuery.LeaderboardPage listLeaderboards) {
      this.listLeaderboards = listLeaderboards;
    }

    public @Nullable ListLeaderboardsQuery.LeaderboardPage getListLeaderboards() {
      return this.listLeaderboards;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested page writes itself through its own marshaller, and a missing page is
          // written as a null object.
          writer.writeObject($responseFields[0], listLeaderboards != null ? listLeaderboards.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at once, but both build the same text, so the cached
      // result is the same either way.
      if ($toString == null) {
        $toString = "Data{"
          + "listLeaderboards=" + listLeaderboards
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListLeaderboardsQuery.ListLeaderboardsData) {
        ListLeaderboardsQuery.ListLeaderboardsData that = (ListLeaderboardsQuery.ListLeaderboardsData) o;
        // Compares only the page and treats two nulls as equal, which matches hashCode below.
        return ((this.listLeaderboards == null) ? (that.listLeaderboards == null) : this.listLeaderboards.equals(that.listLeaderboards));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag is set, so a thread that sees the flag as
      // true also sees the stored hash. Example: with listLeaderboards null, h = 1 * 1000003 =
      // 1000003, then 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (listLeaderboards == null) ? 0 : listLeaderboards.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point returned by responseFieldMapper. It builds the object tree from the top down:
     * data first, then the page, then each item.
     */
    public static final class ListLeaderboardsDataMapper implements ResponseFieldMapper<ListLeaderboardsQuery.ListLeaderboardsData> {
      final ListLeaderboardsQuery.LeaderboardPage.LeaderboardPageMapper leaderboardPageMapper = new LeaderboardPage.LeaderboardPageMapper();

      @Override
      public ListLeaderboardsQuery.ListLeaderboardsData map(ResponseReader reader) {
        // The page is read by a nested reader placed on the listLeaderboards object, and the
        // result is wrapped in the data class.
        final ListLeaderboardsQuery.LeaderboardPage listLeaderboards = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ListLeaderboardsQuery.LeaderboardPage>() {
          @Override
          public ListLeaderboardsQuery.LeaderboardPage read(ResponseReader reader) {
            return leaderboardPageMapper.map(reader);
          }
        });
        return new ListLeaderboardsQuery.ListLeaderboardsData(listLeaderboards);
      }
    }
  }

  public static class LeaderboardPage {
    /**
     * Order matters: index 0 is __typename, 1 is items and 2 is nextToken. The marshaller and the
     * mapper address fields by these indices, so reordering the array without updating both breaks
     * reading and writing. Only __typename is marked non-optional.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Never null, because the constructor rejects null.
     */
    final @Nonnull String __typename;

    /**
     * Null when the reply has no items list; the list is stored as given.
     */
    final @Nullable List<ListLeaderboardsQuery.LeaderboardItem> items;

    /**
     * Token returned with this page. The query accepts it as its nextToken argument to request the
     * following page.
     */
    final @Nullable String nextToken;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LeaderboardPage(@Nonnull String __typename,
        @Nullable List<ListLeaderboardsQuery.LeaderboardItem> items, @Nullable String nextToken) {
      // Rejects a null with the message "__typename == null"; the query always selects this field.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.items = items;
      this.nextToken = nextToken;
    }

    public @Nullable List<ListLeaderboardsQuery.LeaderboardItem> getItems() {
      return this.items;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is cast to LeaderboardItem and written with its own marshaller, so a list
          // holding any other type fails with ClassCastException.
          writer.writeList($responseFields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListLeaderboardsQuery.LeaderboardItem) value).marshaller());
            }
          });
          writer.writeString($responseFields[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListLeaderboards{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof ListLeaderboardsQuery.LeaderboardPage) {
        ListLeaderboardsQuery.LeaderboardPage that = (ListLeaderboardsQuery.LeaderboardPage) o;
        // __typename is compared directly because the constructor guarantees it is non-null; the
        // nullable fields use the null-safe form.
        return this.__typename.equals(that.__typename)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is mixed in by multiply-then-XOR, in the same order as equals: start at 1,
      // multiply by 1000003, XOR the hash of __typename, then repeat for items and nextToken. A
      // null field adds 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class LeaderboardPageMapper implements ResponseFieldMapper<ListLeaderboardsQuery.LeaderboardPage> {
      /**
       * One item mapper, reused for every item in the page.
       */
      final ListLeaderboardsQuery.LeaderboardItem.LeaderboardItemMapper itemMapper = new LeaderboardItem.LeaderboardItemMapper();

      @Override
      public ListLeaderboardsQuery.LeaderboardPage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls read once per list element. Each element is an object, so it is opened
        // with readObject and handed to itemMapper.
        final List<ListLeaderboardsQuery.LeaderboardItem> items = reader.readList($responseFields[1], new ResponseReader.ListReader<ListLeaderboardsQuery.LeaderboardItem>() {
          @Override
          public ListLeaderboardsQuery.LeaderboardItem read(
              ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListLeaderboardsQuery.LeaderboardItem>() {
              @Override
              public ListLeaderboardsQuery.LeaderboardItem read(ResponseReader reader) {
                return itemMapper.map(reader);
              }
            });
          }
        });
        // Read after items, keeping the same index order as $responseFields.
        final String nextToken = reader.readString($responseFields[2]);
        return new ListLeaderboardsQuery.LeaderboardPage(__typename, items, nextToken);
      }
    }
  }

  public static class LeaderboardItem {
    /**
     * Eleven entries in the order queryDocument selects them, used by index 0 to 10 in the
     * marshaller and in LeaderboardItemMapper. __typename, EntityId and EventId are the only
     * entries marked non-optional; every statistic may be absent.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("DistanceTotal", "DistanceTotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("EntityId", "EntityId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("EventId", "EventId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("FaceOffWins", "FaceOffWins", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("HardestShot", "HardestShot", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("HitTotal", "HitTotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("PassTotal", "PassTotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("PossessionTime", "PossessionTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("ShotTotal", "ShotTotal", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("SpeedMax", "SpeedMax", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The statistic fields are boxed, so a missing value stays null instead of becoming 0.
     */
    final @Nullable Double distanceTotal;

    /**
     * Required, like eventId and __typename, and checked in the constructor.
     */
    final @Nonnull String entityId;

    final @Nonnull String eventId;

    final @Nullable Integer faceOffWins;

    final @Nullable Double hardestShot;

    final @Nullable Integer hitTotal;

    final @Nullable Integer passTotal;

    final @Nullable Integer possessionTime;

    final @Nullable Integer shotTotal;

    final @Nullable Double speedMax;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LeaderboardItem(@Nonnull String __typename, @Nullable Double distanceTotal,
        @Nonnull String entityId, @Nonnull String eventId, @Nullable Integer faceOffWins,
        @Nullable Double hardestShot, @Nullable Integer hitTotal, @Nullable Integer passTotal,
        @Nullable Integer possessionTime, @Nullable Integer shotTotal, @Nullable Double speedMax) {
      // Only the three required fields are checked. The messages use the response names, for
      // example "EntityId == null" when entityId is null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distanceTotal = distanceTotal;
      this.entityId = Utils.checkNotNull(entityId, "EntityId == null");
      this.eventId = Utils.checkNotNull(eventId, "EventId == null");
      this.faceOffWins = faceOffWins;
      this.hardestShot = hardestShot;
      this.hitTotal = hitTotal;
      this.passTotal = passTotal;
      this.possessionTime = possessionTime;
      this.shotTotal = shotTotal;
      this.speedMax = speedMax;
    }

    public @Nullable Double getDistanceTotal() {
      return this.distanceTotal;
    }

    public @Nonnull String getEntityId() {
      return this.entityId;
    }

    public @Nonnull String getEventId() {
      return this.eventId;
    }

    public @Nullable Double getHardestShot() {
      return this.hardestShot;
    }

    public @Nullable Integer getPassTotal() {
      return this.passTotal;
    }

    public @Nullable Integer getPossessionTime() {
      return this.possessionTime;
    }

    public @Nullable Integer getShotTotal() {
      return this.shotTotal;
    }

    public @Nullable Double getSpeedMax() {
      return this.speedMax;
    }

    /**
     * Writes all eleven fields in array order, each with the writer method that matches its type
     * in the array; null values are passed through to the writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], distanceTotal);
          writer.writeString($responseFields[2], entityId);
          writer.writeString($responseFields[3], eventId);
          writer.writeInt($responseFields[4], faceOffWins);
          writer.writeDouble($responseFields[5], hardestShot);
          writer.writeInt($responseFields[6], hitTotal);
          writer.writeInt($responseFields[7], passTotal);
          writer.writeInt($responseFields[8], possessionTime);
          writer.writeInt($responseFields[9], shotTotal);
          writer.writeDouble($responseFields[10], speedMax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The labels use the response field names, not the Java field names.
        $toString = "Item{"
          + "__typename=" + __typename + ", "
          + "DistanceTotal=" + distanceTotal + ", "
          + "EntityId=" + entityId + ", "
          + "EventId=" + eventId + ", "
          + "FaceOffWins=" + faceOffWins + ", "
          + "HardestShot=" + hardestShot + ", "
          + "HitTotal=" + hitTotal + ", "
          + "PassTotal=" + passTotal + ", "
          + "PossessionTime=" + possessionTime + ", "
          + "ShotTotal=" + shotTotal + ", "
          + "SpeedMax=" + speedMax
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListLeaderboardsQuery.LeaderboardItem) {
        ListLeaderboardsQuery.LeaderboardItem that = (ListLeaderboardsQuery.LeaderboardItem) o;
        // Double.equals compares bit patterns, so two NaN values count as equal while 0.0 and -0.0
        // do not. Double.hashCode in hashCode below agrees with that.
        return this.__typename.equals(that.__typename)
         && ((this.distanceTotal == null) ? (that.distanceTotal == null) : this.distanceTotal.equals(that.distanceTotal))
         && this.entityId.equals(that.entityId)
         && this.eventId.equals(that.eventId)
         && ((this.faceOffWins == null) ? (that.faceOffWins == null) : this.faceOffWins.equals(that.faceOffWins))
         && ((this.hardestShot == null) ? (that.hardestShot == null) : this.hardestShot.equals(that.hardestShot))
         && ((this.hitTotal == null) ? (that.hitTotal == null) : this.hitTotal.equals(that.hitTotal))
         && ((this.passTotal == null) ? (that.passTotal == null) : this.passTotal.equals(that.passTotal))
         && ((this.possessionTime == null) ? (that.possessionTime == null) : this.possessionTime.equals(that.possessionTime))
         && ((this.shotTotal == null) ? (that.shotTotal == null) : this.shotTotal.equals(that.shotTotal))
         && ((this.speedMax == null) ? (that.speedMax == null) : this.speedMax.equals(that.speedMax));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over all eleven fields, in the order of equals; the int may
      // overflow and wrap around. Example: if the hash of __typename were 5, after the first step
      // h = 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (distanceTotal == null) ? 0 : distanceTotal.hashCode();
        h *= 1000003;
        h ^= entityId.hashCode();
        h *= 1000003;
        h ^= eventId.hashCode();
        h *= 1000003;
        h ^= (faceOffWins == null) ? 0 : faceOffWins.hashCode();
        h *= 1000003;
        h ^= (hardestShot == null) ? 0 : hardestShot.hashCode();
        h *= 1000003;
        h ^= (hitTotal == null) ? 0 : hitTotal.hashCode();
        h *= 1000003;
        h ^= (passTotal == null) ? 0 : passTotal.hashCode();
        h *= 1000003;
        h ^= (possessionTime == null) ? 0 : possessionTime.hashCode();
        h *= 1000003;
        h ^= (shotTotal == null) ? 0 : shotTotal.hashCode();
        h *= 1000003;
        h ^= (speedMax == null) ? 0 : speedMax.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: it has no fields, so one instance can serve any number of items.
     */
    public static final class LeaderboardItemMapper implements ResponseFieldMapper<ListLeaderboardsQuery.LeaderboardItem> {
      @Override
      public ListLeaderboardsQuery.LeaderboardItem map(ResponseReader reader) {
        // Fields are read in array order. Any null that reaches the constructor for __typename,
        // EntityId or EventId is rejected there.
        final String __typename = reader.readString($responseFields[0]);
        final Double distanceTotal = reader.readDouble($responseFields[1]);
        final String entityId = reader.readString($responseFields[2]);
        final String eventId = reader.readString($responseFields[3]);
        final Integer faceOffWins = reader.readInt($responseFields[4]);
        final Double hardestShot = reader.readDouble($responseFields[5]);
        final Integer hitTotal = reader.readInt($responseFields[6]);
        final Integer passTotal = reader.readInt($responseFields[7]);
        final Integer possessionTime = reader.readInt($responseFields[8]);
        final Integer shotTotal = reader.readInt($responseFields[9]);
        final Double speedMax = reader.readDouble($responseFields[10]);
        return new ListLeaderboardsQuery.LeaderboardItem(__typename, distanceTotal, entityId, eventId, faceOffWins, hardestShot, hitTotal, passTotal, possessionTime, shotTotal, speedMax);
      }
    }
  }
}
