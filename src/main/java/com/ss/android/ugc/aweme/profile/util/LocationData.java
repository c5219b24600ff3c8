/*
 * Builds the location picker's region tree from a raw JSON resource, one node per object with its
 * code, name and nested children. load reads the whole resource into memory and parses from the
 * root, and parse recurses into each children array. Other classes see children only through a
 * read-only view, and only parse adds to the list.
 */
package com.ss.android.ugc.aweme.profile.util;

import android.content.Context;

import com.ss.android.ugc.aweme.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One region of the location picker (country, province or city) with the regions under it. */
public class LocationData {
    private final String code;
    private final String name;
    private final List<LocationData> children = new ArrayList<>();

    public LocationData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The number of regions under this one. */
    public int size() {
        return children.size();
    }

    public List<LocationData> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** The region tree of res/raw/profile_locations.json (code, name and children in each entry). */
    public static LocationData load(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.profile_locations)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. Bytes are gathered
            // before decoding, so a multi-byte UTF-8 character split across two reads stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return parse(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            // Read and parse failures both surface as one unchecked exception carrying the cause.
            throw new IllegalStateException("profile_locations", e);
        }
    }

    private static LocationData parse(JSONObject json) throws JSONException {
        LocationData data = new LocationData(json.optString("code"), json.optString("name"));
        JSONArray children = json.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            data.children.add(parse(children.getJSONObject(i)));
        }
        return data;
    }
}
