/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, and
 * maps JSON null to null both ways. FACTORY builds an adapter only for that exact raw class. Each
 * adapter owns one SimpleDateFormat, guarded by locking on the adapter in both read and write.
 */
package com.google.gson.internal.sql;

import reflect.TypeToken;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import gson.Gson;
import json.tree.TypeAdapter;
import json.tree.TypeAdapterFactory;

public final class SqlTimeTypeAdapter extends TypeAdapter {
	public static final TypeAdapterFactory FACTORY =
			new TypeAdapterFactory() {
				@Override
				@SuppressWarnings("unchecked")
				public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
					// Any type other than exactly java.sql.Time, subclasses included, gets null.
					return typeToken.rawType == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
				}
			};
	/**
	 * The pattern has no date fields, so a parsed value falls on the epoch day in the default time
	 * zone, and the am/pm marker follows the default locale.
	 */
	public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

	@Override
	public Object read(JsonReader reader) throws IOException {
		Time time;
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			time = null;
		} else {
			String subValue = reader.nextString();
			try {
				// The Time is built inside the lock together with the parse, so the shared
				// formatter is touched by one thread at a time.
				synchronized (this) {
					Date date = format.parse(subValue);
					time = new Time(date.getTime());
				}
			} catch (ParseException e) {
				// The message carries the offending text and the reader's previous path.
				throw new JsonSyntaxException("Failed parsing '" + subValue + "' as SQL Time; at path " + reader.getPreviousPath(), e);
			}
		}
		return time;
	}

	@Override
	public void write(JsonWriter writer, Object o) throws IOException {
		Time time = (Time) o;
		if (time == null) {
			writer.nullValue();
		} else {
			String timeString;
			synchronized (this) {
				timeString = format.format(time);
			}
			writer.value(timeString);
		}
	}
}
