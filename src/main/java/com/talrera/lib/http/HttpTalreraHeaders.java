/*
 * Header map that prints itself as JSON, with each name mapped to an array of its values, e.g.
 * {"k":["v1","v2"]}.
 */
package com.talrera.lib.http;

import org.json.JSONObject;

public class HttpTalreraHeaders extends LinkedMultiValueMap<String,String> implements TalreraHeaders{

    public final String toJson(){
        JSONObject jsonObject = new JSONObject(values);
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
