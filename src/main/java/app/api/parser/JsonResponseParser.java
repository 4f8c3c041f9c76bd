/*
 * Contract for turning a request and a JSON object into a SnapshotImpl; implementations may throw
 * JSONException.
 */
package app.api.parser;

import app.model.SnapshotImpl;

import request.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResponseParser {
  SnapshotImpl parse(final ApiRequest apiRequest, final JSONObject jsonObject) throws JSONException;
}
