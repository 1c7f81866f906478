/*
 * Holds one string, $oid (a legal Java identifier), read through get$oid and replaced through
 * set$oid.
 */
package ebay.favorites.model.category;

import java.util.HashMap;
import java.util.Map;

public class Id {

    private Map<String, Object> additionalProperties = new HashMap<>();
    private String $oid;


    public String get$oid() {
        return $oid;
    }

    public void set$oid(String $oid) {
        this.$oid = $oid;
    }
}
