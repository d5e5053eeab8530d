/*
 * Gson adapter that writes java.sql.Timestamp values as "yyyy-MM-dd HH:mm:ss" text and reads them
 * back from that text. It uses one SimpleDateFormat, in the JVM's default time zone, for both
 * directions.
 */
package com.kk.framework.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampTypeAdapter implements JsonDeserializer<Timestamp>, JsonSerializer<Timestamp>{
    private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
        // Milliseconds are dropped: 12:00:00.750 is written as "12:00:00", so a round trip returns
        // 12:00:00.000.
        String dateFormatAsString = format.format(new Date(src.getTime()));
        return new JsonPrimitive(dateFormatAsString);
    }

    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }

        try {
            // A date-only string such as "2018-04-16" lacks the time part and fails here, becoming
            // a JsonParseException; because the format is lenient by default, month 13 rolls into
            // January of the next year instead of failing.
            Date date = format.parse(json.getAsString());
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
