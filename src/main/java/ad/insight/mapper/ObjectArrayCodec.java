/*
 * Converts between Object arrays and JSON array text. write emits null, an empty list, an indented
 * list or a compact list, and restores the serializer context afterwards. deserialize turns the
 * lexer's current token into a char array, a byte array or, through parseArray and buildArray, an
 * array of the requested component type.
 */
package ad.insight.mapper;

import com.talnobex.insightvision.openadsdk.json.JsonList;
import com.talnobex.insightvision.openadsdk.json.serializer.WriteFeature;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;

public final class ObjectArrayCodec implements ObjectSerializer, ObjectDeserializer {
    public final static ObjectArrayCodec instance = new ObjectArrayCodec();

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter out = serializer.out;

        Object[] array = (Object[]) object;

        // For a null array, the WriteNullListAsEmpty feature bit chooses between writing [] and
        // writing null.
        if (object == null) {
            if ((out.features & WriteFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }
        } else {
            int size = array.length;
            // end is the last index, so an empty array gives -1 and writes [] without touching the
            // context.
            int end = size - 1;

            if (end == -1) {
                out.append("[]");
                return;
            }

            SerialContext context = serializer.context;
            serializer.setContext(context, object, fieldName, 0);

            try {
                out.write('[');

                // Indented output writes every element through serializer.write, each on its own
                // line, and skips the reference and writer-caching logic below.
                if ((out.features & WriteFeature.PrettyFormat.mask) != 0) {
                    serializer.incrementIndent();
                    serializer.println();
                    for (int i = 0; i < size; ++i) {
                        if (i != 0) {
                            out.write(',');
                            serializer.println();
                        }
                        serializer.write(array[i]);
                    }
                    serializer.decrementIndent();
                    serializer.println();
                    out.write(']');
                    return;
                }

                Class<?> preClazz = null;
                ObjectSerializer preWriter = null;
                // The loop stops before the last element so each written element can be followed
                // by a comma; for three elements, indices 0 and 1 get commas and index 2 is closed
                // with ].
                for (int i = 0; i < end; ++i) {
                    Object item = array[i];
                    if (item == null) {
                        out.append("null,");
                    } else {
                        IdentityHashMap references = serializer.references;
                        if (references != null && references.containsKey(item)) {
                            serializer.writeReference(item);
                        } else {
                            Class<?> clazz = item.getClass();

                            // Consecutive elements of the same class reuse the writer looked up
                            // for the previous one; for the values "a", "b", 1 the config is asked
                            // twice.
                            if (clazz == preClazz) {
                                preWriter.write(serializer, item, null, null);
                            } else {
                                preClazz = clazz;
                                preWriter = serializer.config.getObjectWriter(clazz);

                                preWriter.write(serializer, item, null, null);
                            }
                        }

                        out.write(',');
                    }
                }

                Object item = array[end];
                if (item == null) {
                    out.append("null]");
                } else {
                    IdentityHashMap references = serializer.references;
                    if (references != null && references.containsKey(item)) {
                        serializer.writeReference(item);
                    } else {
                        // Unlike the loop, the last element goes through writeWithFieldName with
                        // its index as the field name.
                        serializer.writeWithFieldName(item, end);
                    }
                    out.write(']');
                }
            } finally {
                // Runs even when an element writer throws, so the caller's context replaces the
                // one set for this array.
                serializer.context = context;
            }
        }
    }

    @Override
    public Object deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        JsonLexer lexer = parser.lexer;
        int token = lexer.token();

        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }

        Class<?> componentType;
        // A char[] target accepts a string token, the decimal text of an integer token (123
        // becomes '1','2','3'), or any other parsed value cast to a string.
        if (type == char[].class) {
            if (token == 4) {
                String strVal = lexer.stringVal();
                lexer.nextToken(16);
                return strVal.toCharArray();
            } else if (token == 2) {
                String intVal = lexer.integerValue().toString();
                lexer.nextToken(16);
                return intVal.toCharArray();
            } else {
                Object objectVal = parser.parse();
                String strVal = JsonParser.castToString(objectVal);
                return strVal.toCharArray();
            }
        } else if (token == 4) {
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            return bytes;
        }

        componentType = ((Class<?>) type).getComponentType();

        JsonList array = new JsonList();
        parser.parseArray(componentType, array, fieldName);

        return buildArray(parser, componentType, array);
    }

    public final Object buildArray(DefaultJsonParser parser, Class<?> componentType, JsonList array) {
        if (array == null) {
            return null;
        }
        int size = array.size();
        Object objArray = Array.newInstance(componentType, size);
        for (int i = 0; i < size; ++i) {
            Object value = array.get(i);
            // An element that is the list itself is stored as the new array, so a self-reference
            // stays a self-reference.
            if (value == array) {
                Array.set(objArray, i, objArray);
            } else {
                if (componentType.isArray()) {
                    if (componentType.isInstance(value)) {
                        Array.set(objArray, i, value);
                    } else {
                        value = buildArray(parser, componentType, (JsonList) value);
                        Array.set(objArray, i, value);
                    }
                } else {
                    // Scalar elements are converted to the component type by TypeCaster using the
                    // parser's config.
                    value = TypeCaster.cast(value, componentType, parser.config);
                    Array.set(objArray, i, value);
                }
            }
        }
        // Links the list to the array it produced and records the component type.
        array.setRelatedArray(objArray);
        array.setComponentType(componentType);
        return objArray;
    }
}
