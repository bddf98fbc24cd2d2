/*
 * Serializes java.sql.Timestamp by delegating to whatever adapter the Gson instance supplies for
 * java.util.Date, so the JSON form follows that adapter. Reading converts the returned Date into a
 * Timestamp with the same millisecond value; writing hands the Timestamp to the delegate
 * unchanged.
 */
package com.google.gson.internal.sql;

import reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import gson.Gson;
import json.tree.TypeAdapter;
import json.tree.TypeAdapterFactory;

public final class SqlTimestampTypeAdapter extends TypeAdapter {
	public static final TypeAdapterFactory FACTORY =
			new TypeAdapterFactory() {
				@Override
				@SuppressWarnings("unchecked")
				public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
					if (typeToken.rawType == Timestamp.class) {
						// The delegate is looked up once per created adapter and stays fixed for
						// that adapter's life.
						TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(new TypeToken<>(Date.class));
						return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
					}
					return null;
				}
			};

	public final TypeAdapter<Date> dateTypeAdapter;

	public SqlTimestampTypeAdapter(TypeAdapter<Date> dateTypeAdapter) {
		this.dateTypeAdapter = dateTypeAdapter;
	}

	@Override
	public Object read(JsonReader in) throws IOException {
		Date date = dateTypeAdapter.read(in);
		// Only the millisecond value carries over; a null from the delegate stays null.
		return date != null ? new Timestamp(date.getTime()) : null;
	}

	@Override
	public void write(JsonWriter out, Object o) throws IOException {
		Timestamp timestamp = (Timestamp) o;
		// A Timestamp is a java.util.Date, so it is passed straight through; the delegate decides
		// what is written, null included.
		dateTypeAdapter.write(out, timestamp);
	}
}
