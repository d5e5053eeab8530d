package com.kk.framework.model;

import com.google.b.j;
import com.google.b.k;
import com.google.b.l;
import com.google.b.p;
import com.google.b.r;
import com.google.b.s;
import com.google.b.t;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampTypeAdapter implements k<Timestamp >, t<Timestamp >{
    private final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public l serialize(Timestamp src, Type typeOfSrc, s context) {
        String dateFormatAsString = format.format(new Date(src.getTime()));
        return new r(dateFormatAsString);
    }

    @Override
    public Timestamp deserialize(l json, Type typeOfT, j context) throws p {
        if (!(json instanceof r)) {
            throw new p("The date should be a string value");
        }

        try {
            Date date = format.parse(json.d());
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            throw new p(e);
        }
    }
}
