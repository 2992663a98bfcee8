/*
 * Takes effect only where a Gson instance registers it for String. read peeks at the next token to
 * choose a branch, and write emits the value unchanged, so a null String is written as JSON null.
 */
package ps.intro.aylpro.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads every JSON value bound to a String field as text: null gives "", a number or a boolean
 * gives its text (1 gives "1", 4.5 gives "4.5", true gives "true"). Panels send several fields
 * (auth, exp_date, is_trial, ratings) as numbers or null where the app compares strings.
 */
public class StringAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            // The null must be consumed here, or the reader would stay on it and the next read
            // would fail.
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        // nextString also accepts NUMBER tokens and returns their literal text; an object or an
        // array here throws IllegalStateException.
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }
}
