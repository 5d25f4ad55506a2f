/*
 * Defines a GraphQL query that fetches one page of games, with an optional filter, page size and
 * continuation token, and maps the response into value objects. A caller builds it through the
 * constructor or Builder, which packs the three arguments into Variables; the client sends
 * QUERY_DOCUMENT with those variables, written by Variables.marshaller. The response is parsed
 * top-down: DataMapper reads listGames with GameListMapper, which reads each entry of items with
 * ItemMapper. At each level the FIELDS array gives the names and nullability the reader expects.
 * The marshaller methods on Data, GameList and Item write the same fields back in the same FIELDS
 * order.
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
import com.belvolio.tracking.filter.PlaceholderFilter;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class ListGamesQuery implements Query<ListGamesQuery.Data, ListGamesQuery.Data, ListGamesQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is a literal rather than being derived from
   * QUERY_DOCUMENT at runtime, so changing the document does not change this value.
   */
  public static final String OPERATION_ID = "91434835e37221693e5d93f9c32105db79430d47707cac79296227166b9b60ea";

  /**
   * The selections here must line up with the FIELDS arrays below: every name under items has an
   * entry in Item.FIELDS. __typename is selected at each object level because both mappers read it
   * as a non-null string.
   */
  public static final String QUERY_DOCUMENT = "query ListGames($filter: TableGamesFilterInput, $limit: Int, $nextToken: String) {\n"
      + "  listGames(filter: $filter, limit: $limit, nextToken: $nextToken) {\n"
      + "    __typename\n"
      + "    items {\n"
      + "      __typename\n"
      + "      Date\n"
      + "      GameStartUTC\n"
      + "      HomeTeamId\n"
      + "      HomeTeamName\n"
      + "      Id\n"
      + "      VenueName\n"
      + "      VisitorTeamId\n"
      + "      VisitorTeamName\n"
      + "    }\n"
      + "    nextToken\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance serves every query object, since the name does not depend on the
   * variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListGames";
    }
  };

  private final ListGamesQuery.Variables variables;

  /**
   * Each argument may be null. For example, new ListGamesQuery(null, 20, null) asks for a first
   * page of up to 20 games with no filter; a later query can pass the nextToken read into GameList
   * to continue from there.
   */
  public ListGamesQuery(@Nullable PlaceholderFilter filter, @Nullable Integer limit,
      @Nullable String nextToken) {
    variables = new ListGamesQuery.Variables(filter, limit, nextToken);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListGamesQuery.Data wrapData(ListGamesQuery.Data data) {
    return data;
  }

  @Override
  public ListGamesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ListGamesQuery.Data> responseFieldMapper() {
    // A new mapper is made on each call, and it builds the GameList and Item mappers it delegates
    // to.
    return new ListGamesQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The Builder constructor is package-private, so code outside this package gets a builder from
   * here; any builder field left unset reaches the query constructor as null.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nullable PlaceholderFilter filter;

    private @Nullable Integer limit;

    private @Nullable String nextToken;

    Builder() {
    }

    public ListGamesQuery.Builder limit(@Nullable Integer limit) {
      this.limit = limit;
      return this;
    }

    public ListGamesQuery build() {
      return new ListGamesQuery(filter, limit, nextToken);
    }
  }

  /**
   * Holds the three query arguments twice: as fields read by marshaller(), and as a name-to-value
   * map returned by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    // Written by the marshaller as an input object, or as null when no filter is given.
    private @Nullable PlaceholderFilter filter;

    private final @Nullable Integer limit;

    private final @Nullable String nextToken;

    /**
     * LinkedHashMap keeps the order filter, limit, nextToken, and null values are stored under
     * their keys rather than left out; transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable PlaceholderFilter filter, @Nullable Integer limit,
        @Nullable String nextToken) {
      this.filter = filter;
      this.limit = limit;
      this.nextToken = nextToken;
      this.valueMap.put("filter", filter);
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextToken", nextToken);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view on each call, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
          // limit and nextToken are handed to the writer as they are, null included, under the
          // same names the query document declares.
          writer.writeInt("limit", limit);
          writer.writeString("nextToken", nextToken);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single entry describes the listGames field. Its argument map marks filter, nextToken and
     * limit each as a Variable reference to the operation variable of that name rather than a
     * literal, and the true flag marks the field as nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("listGames", "listGames", new UnmodifiableMapBuilder<String, Object>(3)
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

    final @Nullable ListGamesQuery.GameList listGames;

    /**
     * Lazily filled caches for toString and hashCode. volatile lets a value written by one thread
     * be seen by others, and a race only makes two threads compute the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable ListGamesQuery.GameList listGames) {
      this.listGames = listGames;
    }

    public @Nullable ListGamesQuery.GameList getListGames() {
      return this.listGames;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes listGames through its own marshaller, or a null object when there is none,
          // mirroring what DataMapper reads.
          writer.writeObject(FIELDS[0], listGames != null ? listGames.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "listGames=" + listGames
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListGamesQuery.Data) {
        ListGamesQuery.Data that = (ListGamesQuery.Data) o;
        // Null-safe: two Data objects whose listGames are both null are equal.
        return ((this.listGames == null) ? (that.listGames == null) : this.listGames.equals(that.listGames));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with listGames null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003 as the hash.
        int h = 1;
        h *= 1000003;
        h ^= (listGames == null) ? 0 : listGames.hashCode();
        // The hash is stored before the flag is set. With both fields volatile, a thread that sees
        // the flag true also sees the stored hash, whereas the reverse order could let it return
        // 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<ListGamesQuery.Data> {
      final ListGamesQuery.GameList.GameListMapper gameListMapper = new ListGamesQuery.GameList.GameListMapper();

      @Override
      public ListGamesQuery.Data map(ResponseReader reader) {
        // readObject hands GameListMapper a nested reader positioned on the listGames object.
        final ListGamesQuery.GameList listGames = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListGamesQuery.GameList>() {
          @Override
          public ListGamesQuery.GameList read(ResponseReader reader) {
            return gameListMapper.map(reader);
          }
        });
        return new ListGamesQuery.Data(listGames);
      }
    }
  }

  public static class GameList {
    /**
     * Index order is relied on: the mapper reads and the marshaller writes FIELDS[0] as
     * __typename, [1] as items and [2] as nextToken. Only __typename is non-null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    final @Nullable List<ListGamesQuery.Item> items;

    final @Nullable String nextToken;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GameList(@Nonnull String typename, @Nullable List<ListGamesQuery.Item> items,
        @Nullable String nextToken) {
      // A missing __typename fails construction here with the given message, rather than producing
      // an object whose non-null field is null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.items = items;
      this.nextToken = nextToken;
    }

    public @Nullable List<ListGamesQuery.Item> getItems() {
      return this.items;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each list element is cast to Item and written with its own marshaller, so elements of
          // any other type would fail at the cast.
          writer.writeList(FIELDS[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListGamesQuery.Item) value).marshaller());
            }
          });
          writer.writeString(FIELDS[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label differs from the class name, so log output reads ListGames{...}.
        $toString = "ListGames{"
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
      if (o instanceof ListGamesQuery.GameList) {
        ListGamesQuery.GameList that = (ListGamesQuery.GameList) o;
        // typename is compared directly because the constructor rejects null for it. items and
        // nextToken use null-safe comparisons, and items uses List.equals, which compares elements
        // in order.
        return this.typename.equals(that.typename)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Same scheme as Data.hashCode, applied to three fields in order: multiply by 1000003,
        // then XOR in the next field's hash, with 0 for a null field.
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

    public static final class GameListMapper implements ResponseFieldMapper<ListGamesQuery.GameList> {
      final ListGamesQuery.Item.ItemMapper itemMapper = new ListGamesQuery.Item.ItemMapper();

      @Override
      public ListGamesQuery.GameList map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readList calls the ListReader once per array element, and each element is read as an
        // object by ItemMapper.
        final List<ListGamesQuery.Item> items = reader.readList(FIELDS[1], new ResponseReader.ListReader<ListGamesQuery.Item>() {
          @Override
          public ListGamesQuery.Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListGamesQuery.Item>() {
              @Override
              public ListGamesQuery.Item read(ResponseReader reader) {
                return itemMapper.map(reader);
              }
            });
          }
        });
        // nextToken is read last and kept exactly as it arrived; null means the response carried
        // no continuation token.
        final String nextToken = reader.readString(FIELDS[2]);
        return new ListGamesQuery.GameList(typename, items, nextToken);
      }
    }
  }

  public static class Item {
    /**
     * Nine string fields in the order the query selects them. Only __typename (index 0) and Id
     * (index 5) are non-null, matching the two checkNotNull calls in the constructor; the mapper
     * and marshaller index this array by position.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("Date", "Date", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("GameStartUTC", "GameStartUTC", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("HomeTeamId", "HomeTeamId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("HomeTeamName", "HomeTeamName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("Id", "Id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("VenueName", "VenueName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("VisitorTeamId", "VisitorTeamId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("VisitorTeamName", "VisitorTeamName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String typename;

    final @Nullable String date;

    final @Nullable String gameStartUtc;

    final @Nullable String homeTeamId;

    final @Nullable String homeTeamName;

    @Nonnull
    final String id;

    final @Nullable String venueName;

    final @Nullable String visitorTeamId;

    final @Nullable String visitorTeamName;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Item(@Nonnull String typename, @Nullable String date, @Nullable String gameStartUtc,
        @Nullable String homeTeamId, @Nullable String homeTeamName, @Nonnull String id,
        @Nullable String venueName, @Nullable String visitorTeamId,
        @Nullable String visitorTeamName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.date = date;
      this.gameStartUtc = gameStartUtc;
      this.homeTeamId = homeTeamId;
      this.homeTeamName = homeTeamName;
      // An item without Id is rejected here in the same way as one without __typename.
      this.id = Utils.checkNotNull(id, "Id == null");
      this.venueName = venueName;
      this.visitorTeamId = visitorTeamId;
      this.visitorTeamName = visitorTeamName;
    }

    public @Nullable String getGameStartUtc() {
      return this.gameStartUtc;
    }

    public @Nullable String getHomeTeamId() {
      return this.homeTeamId;
    }

    public @Nullable String getVisitorTeamId() {
      return this.visitorTeamId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes all nine fields in FIELDS order, giving the output the same shape that
          // ItemMapper reads.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], date);
          writer.writeString(FIELDS[2], gameStartUtc);
          writer.writeString(FIELDS[3], homeTeamId);
          writer.writeString(FIELDS[4], homeTeamName);
          writer.writeString(FIELDS[5], id);
          writer.writeString(FIELDS[6], venueName);
          writer.writeString(FIELDS[7], visitorTeamId);
          writer.writeString(FIELDS[8], visitorTeamName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Item{"
          + "__typename=" + typename + ", "
          + "Date=" + date + ", "
          + "GameStartUTC=" + gameStartUtc + ", "
          + "HomeTeamId=" + homeTeamId + ", "
          + "HomeTeamName=" + homeTeamName + ", "
          + "Id=" + id + ", "
          + "VenueName=" + venueName + ", "
          + "VisitorTeamId=" + visitorTeamId + ", "
          + "VisitorTeamName=" + visitorTeamName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListGamesQuery.Item) {
        ListGamesQuery.Item that = (ListGamesQuery.Item) o;
        // Every one of the nine fields takes part; typename and id need no null check since the
        // constructor rejects null for both.
        return this.typename.equals(that.typename)
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.gameStartUtc == null) ? (that.gameStartUtc == null) : this.gameStartUtc.equals(that.gameStartUtc))
         && ((this.homeTeamId == null) ? (that.homeTeamId == null) : this.homeTeamId.equals(that.homeTeamId))
         && ((this.homeTeamName == null) ? (that.homeTeamName == null) : this.homeTeamName.equals(that.homeTeamName))
         && this.id.equals(that.id)
         && ((this.venueName == null) ? (that.venueName == null) : this.venueName.equals(that.venueName))
         && ((this.visitorTeamId == null) ? (that.visitorTeamId == null) : this.visitorTeamId.equals(that.visitorTeamId))
         && ((this.visitorTeamName == null) ? (that.visitorTeamName == null) : this.visitorTeamName.equals(that.visitorTeamName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: an item whose seven nullable fields are all null hashes only typename and id,
        // since each of those seven steps multiplies by 1000003 and then XORs in 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (gameStartUtc == null) ? 0 : gameStartUtc.hashCode();
        h *= 1000003;
        h ^= (homeTeamId == null) ? 0 : homeTeamId.hashCode();
        h *= 1000003;
        h ^= (homeTeamName == null) ? 0 : homeTeamName.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (venueName == null) ? 0 : venueName.hashCode();
        h *= 1000003;
        h ^= (visitorTeamId == null) ? 0 : visitorTeamId.hashCode();
        h *= 1000003;
        h ^= (visitorTeamName == null) ? 0 : visitorTeamName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ItemMapper implements ResponseFieldMapper<ListGamesQuery.Item> {
      @Override
      public ListGamesQuery.Item map(ResponseReader reader) {
        // Each value is read through its FIELDS entry; a null __typename or Id makes the
        // constructor call below throw.
        final String typename = reader.readString(FIELDS[0]);
        final String date = reader.readString(FIELDS[1]);
        final String gameStartUtc = reader.readString(FIELDS[2]);
        final String homeTeamId = reader.readString(FIELDS[3]);
        final String homeTeamName = reader.readString(FIELDS[4]);
        final String id = reader.readString(FIELDS[5]);
        final String venueName = reader.readString(FIELDS[6]);
        final String visitorTeamId = reader.readString(FIELDS[7]);
        final String visitorTeamName = reader.readString(FIELDS[8]);
        return new ListGamesQuery.Item(typename, date, gameStartUtc, homeTeamId, homeTeamName, id, venueName, visitorTeamId, visitorTeamName);
      }
    }
  }
}
