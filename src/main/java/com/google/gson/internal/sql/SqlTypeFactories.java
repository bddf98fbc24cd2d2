package com.google.gson.internal.sql;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;

import json.tree.TypeAdapterFactory;

/**
 * Central switch for java.sql support. Callers must check SQL_AVAILABLE before using any other
 * field, since all of them are null when it is false.
 */
public final class SqlTypeFactories {
	/**
	 * True if java.sql classes are available for use.
	 */
	public static final boolean SQL_AVAILABLE;
	/**
	 * Date type for java.sql.Date.
	 */
	public static final DefaultDateTypeAdapter.DateType DATE_TYPE;
	/**
	 * Date type for java.sql.Timestamp.
	 */
	public static final DefaultDateTypeAdapter.DateType TIMESTAMP_TYPE;
	/**
	 * Factory for producing TypeAdapters that serialize java.sql.Date in human-readable form.
	 */
	public static final TypeAdapterFactory DATE_FACTORY;
	/**
	 * Factory for producing TypeAdapters that serialize java.sql.Time in human-readable form.
	 */
	public static final TypeAdapterFactory TIME_FACTORY;
	/**
	 * Factory for producing TypeAdapters that serialize java.sql.Timestamp in human-readable form.
	 */
	public static final TypeAdapterFactory TIMESTAMP_FACTORY;

	static {
		boolean sqlAvailable;
		try {
			// The java.sql classes can be absent from a runtime. Probing this one class decides
			// for the whole group.
			Class.forName("java.sql.Date");
			sqlAvailable = true;
		} catch (ClassNotFoundException e) {
			sqlAvailable = false;
		}
		SQL_AVAILABLE = sqlAvailable;

		if (SQL_AVAILABLE) {
			DATE_TYPE =
					new DefaultDateTypeAdapter.DateType
							(java.sql.Date.class) {
						@Override
						public java.util.Date deserialize(java.util.Date value) {
							// Converts a parsed java.util.Date to the SQL type by copying its
							// millisecond value.
							return new java.sql.Date(value.getTime());
						}
					};
			TIMESTAMP_TYPE =
					new DefaultDateTypeAdapter.DateType
							(Timestamp.class) {
						@Override
						public java.util.Date deserialize(java.util.Date value) {
							return new Timestamp(value.getTime());
						}
					};

			DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
			TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
			TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
		} else {
			DATE_TYPE = null;
			TIMESTAMP_TYPE = null;
			DATE_FACTORY = null;
			TIME_FACTORY = null;
			TIMESTAMP_FACTORY = null;
		}
	}
}
