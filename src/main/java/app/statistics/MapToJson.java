/*
 * Copies a raw map's entries into a new JSONObject. Null or empty maps give an empty object. If a
 * key cast or put fails, the error is logged and the partly filled object is returned.
 */
package app.statistics;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class MapToJson {
    private MapToJson() {

    }

    public static JSONObject toJsonObject(Map map){
        JSONObject object = new JSONObject();
        if(map == null || map.isEmpty()){
            return object;
        }
        try{
            for (String key: (Set<String>) map.keySet()) {
                object.put(key, map.get(key));
            }
        }catch (Exception e){
            TrackLog.error("CastUtil",()-> e.toString());
        }
        return object;
    }
}
