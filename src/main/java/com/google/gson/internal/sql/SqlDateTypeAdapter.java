/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, and maps
 * JSON null to null in both directions. FACTORY gives a fresh adapter only for that exact raw
 * class. Each adapter owns one SimpleDateFormat, and read and write lock on the adapter around
 * every use of it.
 */
package com.google.gson.internal.sql;

import reflect.TypeToken;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import gson.Gson;
import json.tree.TypeAdapter;
import json.tree.TypeAdapterFactory;

public final class SqlDateTypeAdapter extends TypeAdapter {
	public static final TypeAdapterFactory FACTORY =
			new TypeAdapterFactory() {
				@Override
				@SuppressWarnings("unchecked")
				public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
					// The raw class must be exactly java.sql.Date; any other type, a subclass
					// included, gets null.
					return typeToken.rawType == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
				}
			};
	/**
	 * The pattern has no time fields, so parsing yields midnight of that day in the default time
	 * zone, and writing drops any time of day.
	 */
	public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

	@Override
	public Object read(JsonReader reader) throws IOException {
		java.sql.Date date;
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			date = null;
		} else {
			String value = reader.nextString();
			long ms;
			try {
				// SimpleDateFormat keeps mutable state while parsing or formatting, so one adapter
				// shared between threads must not run both at once.
				synchronized (this) {
					ms = format.parse(value).getTime();
				}
				date = new java.sql.Date(ms);
			} catch (ParseException e) {
				// The message carries the offending text and the reader's previous path.
				throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Date; at path " + reader.getPreviousPath(), e);
			}
		}
		return date;
	}

	@Override
	public void write(JsonWriter writer, Object o) throws IOException {
		Date date = (Date) o;
		if (date == null) {
			writer.nullValue();
		} else {
			String value;
			synchronized (this) {
				value = format.format(date);
			}
			writer.value(value);
		}
	}
}
