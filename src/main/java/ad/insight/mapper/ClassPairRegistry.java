/*
 * Maps a pair of source and target classes to an AdSourceSet converter. One static, mutable
 * ClassPair serves as the lookup key, and ConverterFallback.get() is returned when no pair is
 * registered.
 */
package ad.insight.mapper;

import java.util.HashMap;
import java.util.Map;

public class ClassPairRegistry {


    public static final ClassPair lookupKey = new ClassPair();
    public final Map converters = new HashMap();

    public AdSourceSet findConverter(Class fromClass, Class toClass) {
        AdSourceSet result;
        // The shared lookup key is reused, so access to it is synchronized.
        synchronized (lookupKey) {

            lookupKey.set(fromClass, toClass);
            result = (AdSourceSet) converters.get(lookupKey);
        }

        return result != null ? result : ConverterFallback.get();
    }

    public void registerConverter(
            Class fromClass, Class toClass, AdSourceSet converter) {
        // Registration stores a fresh ClassPair, because the static lookup key is overwritten on
        // every find.
        converters.put(
                new ClassPair(fromClass, toClass),
                converter);
    }
}
