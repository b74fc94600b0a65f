/*
 * Serializes and deserializes integral numbers for the JSON layer through one shared instance.
 * Writing emits a long or an int and, when class names are written, may append a type letter.
 * Reading handles null, integer and decimal tokens directly, and otherwise parses a generic value
 * and casts it. The result is an Integer unless the target is long or Long.
 */
package ad.insight.mapper;

import com.talnobex.insightvision.openadsdk.json.JsonException;
import com.talnobex.insightvision.openadsdk.json.serializer.WriteFeature;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public final class NumberCodec implements ObjectSerializer, ObjectDeserializer {

    public static NumberCodec INSTANCE = new NumberCodec();

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter out = serializer.out;

        Number value = (Number) object;

        if (value != null) {
            if (object instanceof Long) {
                out.writeLong(value.longValue());
            } else {
                // Numbers other than Long go through intValue, so a Double of 3.7 is written as 3.
                out.writeInt(value.intValue());
            }
            // Type suffix so the value can be read back as its original class
            if ((out.features & WriteFeature.WriteClassName.mask) != 0) {
                Class<?> clazz = value.getClass();

                if (clazz == Byte.class) {
                    out.write('B');
                } else if (clazz == Short.class) {
                    out.write('S');
                } else if (clazz == Long.class) {
                    long longValue = value.longValue();
                    // An L is written only for a Long inside the int range whose declared field
                    // type is not Long; for example, 5L in an Object field gets the suffix, while
                    // 5000000000L gets none.
                    if (longValue <= Integer.MAX_VALUE && longValue >= Integer.MIN_VALUE) {
                        if (fieldType != Long.class) {
                            out.write('L');
                        }
                    }
                }
            }
        } else {
            if ((out.features & WriteFeature.WriteNullNumberAsZero.mask) != 0) {
                // With WriteNullNumberAsZero, a null is written as the digit 0 instead of the null
                // literal.
                out.write('0');
            } else {
                out.writeNull();
            }
        }
    }

    @Override
    public Object deserialize(DefaultJsonParser parser, Type clazz, Object fieldName) {
        final JsonLexer lexer = parser.lexer;
        int token = lexer.token();
        // null literal
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }

        // integer literal
        if (token == 2) {
            Number value;
            if (clazz != long.class && clazz != Long.class) {
                try {
                    value = lexer.integerValue();
                } catch (NumberFormatException e) {
                    throw new JsonException("int value overflow, field : " + fieldName, e);
                }
            } else {
                value = lexer.longValue();
            }
            lexer.nextToken(16);

            return value;
        }

        // decimal literal
        if (token == 3) {
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);

            if (clazz != long.class && clazz != Long.class) {
                // intValueExact and longValueExact throw ArithmeticException for a nonzero
                // fraction or an out-of-range value, so 2.0 yields 2 and 2.5 fails; that exception
                // is not caught here.
                return Integer.valueOf(decimalValue.intValueExact());
            } else {
                return Long.valueOf(decimalValue.longValueExact());
            }

        }

        // Any other token is parsed generically and converted by TypeCaster; a failure is reported
        // with the field name and the raw value.
        Object value = parser.parse();
        try {
            if (clazz != long.class && clazz != Long.class) {
                return TypeCaster.castToInt(value);
            } else {
                return TypeCaster.castToLong(value);
            }
        } catch (Exception e) {
            throw new JsonException("cast error, field : " + fieldName + ", value " + value, e);
        }
    }
}
