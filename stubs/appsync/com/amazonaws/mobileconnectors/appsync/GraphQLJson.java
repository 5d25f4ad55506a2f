// Part of the AWSAppSyncClient stand-in: writes an operation's variables to JSON and reads a JSON answer through
// the operation's own field mappers.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class GraphQLJson {
    private GraphQLJson() {
    }

    static JSONObject variables(Operation.Variables variables) throws IOException {
        JSONObject out = new JSONObject();
        variables.marshaller().marshal(new Writer(out));
        return out;
    }

    private static Object json(InputFieldMarshaller marshaller) throws IOException {
        if (marshaller == null) return JSONObject.NULL;
        JSONObject object = new JSONObject();
        marshaller.marshal(new Writer(object));
        return object;
    }

    private static final class Writer implements InputFieldWriter {
        private final JSONObject out;

        Writer(JSONObject out) {
            this.out = out;
        }

        private void put(String name, Object value) throws IOException {
            try {
                out.put(name, value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        @Override public void writeString(String name, String value) throws IOException { put(name, value); }
        @Override public void writeInt(String name, Integer value) throws IOException { put(name, value); }
        @Override public void writeLong(String name, Long value) throws IOException { put(name, value); }
        @Override public void writeDouble(String name, Double value) throws IOException { put(name, value); }
        @Override public void writeBoolean(String name, Boolean value) throws IOException { put(name, value); }
        /**
         * The value goes into the JSON as it is, while Apollo's writer first encodes a custom
         * scalar through the adapter registered for its type.
         */
        @Override public void writeCustom(String name, ScalarType type, Object value) throws IOException { put(name, value); }
        @Override public void writeObject(String name, InputFieldMarshaller marshaller) throws IOException { put(name, json(marshaller)); }

        @Override public void writeList(String name, ListWriter listWriter) throws IOException {
            if (listWriter == null) {
                put(name, null);
                return;
            }
            JSONArray array = new JSONArray();
            listWriter.write(new ListItemWriter() {
                @Override public void writeString(String value) { array.put(value); }
                @Override public void writeInt(Integer value) { array.put(value); }
                @Override public void writeLong(Long value) { array.put(value); }
                @Override public void writeDouble(Double value) { array.put(value); }
                @Override public void writeBoolean(Boolean value) { array.put(value); }
                @Override public void writeCustom(ScalarType type, Object value) { array.put(value); }
                @Override public void writeObject(InputFieldMarshaller marshaller) throws IOException { array.put(json(marshaller)); }
            });
            put(name, array);
        }
    }

    private static Object value(Object raw) {
        return raw == null || raw == JSONObject.NULL ? null : raw;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object raw, ResponseReader.ListReader<T> listReader) {
        if (!(raw instanceof JSONArray)) return null;
        JSONArray array = (JSONArray) raw;
        List<T> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = value(array.opt(i));
            result.add(item == null ? null : listReader.read(new ItemReader(item)));
        }
        return result;
    }

    static final class Reader implements ResponseReader {
        private final JSONObject object;

        Reader(JSONObject object) {
            this.object = object;
        }

        private Object get(ResponseField field) {
            return value(object.opt(field.responseName()));
        }

        @Override public String readString(ResponseField field) {
            Object v = get(field);
            return v == null ? null : v.toString();
        }

        @Override public Integer readInt(ResponseField field) {
            Object v = get(field);
            return v instanceof Number ? ((Number) v).intValue() : null;
        }

        @Override public Long readLong(ResponseField field) {
            Object v = get(field);
            return v instanceof Number ? ((Number) v).longValue() : null;
        }

        @Override public Double readDouble(ResponseField field) {
            Object v = get(field);
            return v instanceof Number ? ((Number) v).doubleValue() : null;
        }

        @Override public Boolean readBoolean(ResponseField field) {
            Object v = get(field);
            return v instanceof Boolean ? (Boolean) v : null;
        }

        @Override public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
            Object v = get(field);
            return v instanceof JSONObject ? objectReader.read(new Reader((JSONObject) v)) : null;
        }

        @Override public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
            return list(get(field), listReader);
        }

        /**
         * The raw JSON value comes back with no custom type adapter applied, unlike Apollo's
         * reader, which decodes it through the adapter for the field's scalar type; a missing or
         * JSON null field gives null.
         */
        @SuppressWarnings("unchecked")
        @Override public <T> T readCustomType(ResponseField.CustomTypeField field) {
            return (T) get(field);
        }

        @Override public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> reader) {
            Object typename = get(field);
            return typename == null ? null : reader.read(typename.toString(), this);
        }
    }

    private static final class ItemReader implements ResponseReader.ListItemReader {
        private final Object value;

        ItemReader(Object value) {
            this.value = value;
        }

        @Override public String readString() { return value.toString(); }
        @Override public Integer readInt() { return ((Number) value).intValue(); }
        @Override public Long readLong() { return ((Number) value).longValue(); }
        @Override public Double readDouble() { return ((Number) value).doubleValue(); }
        @Override public Boolean readBoolean() { return (Boolean) value; }

        @SuppressWarnings("unchecked")
        @Override public <T> T readCustomType(ScalarType scalarType) { return (T) value; }

        @Override public <T> T readObject(ResponseReader.ObjectReader<T> objectReader) {
            return objectReader.read(new Reader((JSONObject) value));
        }

        @Override public <T> List<T> readList(ResponseReader.ListReader<T> listReader) {
            return list(value, listReader);
        }
    }
}
