/*
 * Writes an enum constant to JSON. With the matching writer feature it writes the toString() text,
 * in single or double quotes; by default it writes the ordinal number.
 */
package ad.insight.mapper;

import com.talnobex.insightvision.openadsdk.json.serializer.WriteFeature;

import java.lang.reflect.Type;

public class EnumSerializer implements ObjectSerializer {

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter out = serializer.out;
        if ((out.features & WriteFeature.WriteEnumUsingToString.mask) != 0) {
            String strVal = ((Enum) object).toString();
            if ((out.features & WriteFeature.UseSingleQuotes.mask) != 0) {
                out.writeWithSingleQuotes(strVal);
            } else {
                out.writeString(strVal, '\0', false);
            }
        } else {
            // Ordinal output follows declaration order, so reordering the constants changes what
            // is written.
            out.writeInt(((Enum) object).ordinal());
        }
    }
}
