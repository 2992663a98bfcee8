/*
 * Stateless RxJava six-argument function, shared through INSTANCE, that passes its six values to
 * ContentLists in argument order.
 */
package ps.intro.aylpro.activities;

import io.reactivex.functions.Function6;

import java.util.List;

import ps.intro.aylpro.network.ContentLists;

/**
 * combines six lists into one ContentLists
 */
public final class SixSourceCombiner implements Function6 {

    public static final SixSourceCombiner INSTANCE = new SixSourceCombiner();

    private SixSourceCombiner() {}

    @Override
    public final Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        // Each argument is cast to a raw List, so a value that is not a List throws
        // ClassCastException here.
        return new ContentLists((List) first, (List) second, (List) third, (List) fourth, (List) fifth, (List) sixth);    }
}
