// Plain stand-in for the bug-reporting SDK's API call log (the SDK is not served): a method name, its
// deprecation flag, its parameters and how often it was called, written to JSON for the upload.
package com.instabug.library.analytics.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Api {

    public static class Parameter {
        private final String name;
        private final Object value;

        public Parameter(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    private String apiName;
    private boolean deprecated;
    private ArrayList<Parameter> parameters = new ArrayList<>();
    private int count = 1;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public void setParameters(ArrayList<Parameter> parameters) {
        this.parameters = parameters;
    }

    public void incrementCount() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public static JSONArray toJson(ArrayList<Api> apis) throws JSONException {
        JSONArray array = new JSONArray();
        for (Api api : apis) {
            JSONArray parameters = new JSONArray();
            for (Parameter parameter : api.parameters) {
                parameters.put(new JSONObject().put("name", parameter.name)
                        .put("value", parameter.value == null ? JSONObject.NULL : String.valueOf(parameter.value)));
            }
            array.put(new JSONObject().put("api_name", api.apiName).put("is_deprecated", api.deprecated)
                    .put("count", api.count).put("parameters", parameters));
        }
        return array;
    }
}
