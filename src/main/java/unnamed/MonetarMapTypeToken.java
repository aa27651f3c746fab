/*
 * Gson type token for a map of strings to string-to-string maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class MonetarMapTypeToken extends TypeToken<Map<String, Map<String, String>>> {
}
