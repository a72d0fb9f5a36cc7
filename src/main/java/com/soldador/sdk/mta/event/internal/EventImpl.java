package com.soldador.sdk.mta.event.internal;

import com.soldador.sdk.mta.client.CJMTA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Base of every MTA event: a category, a random uuid, the time it was built and its own fields.
 * toJson() adds the values of the shared CJMTA.Builder as they are when it is called.
 */
public class EventImpl {

    private final String category;
    private final String uuid = UUID.randomUUID().toString();
    private final long time = System.currentTimeMillis();
    private final Map<String, String> fields;

    protected EventImpl(Builder<?> builder) {
        this.category = builder.category;
        this.fields = new LinkedHashMap<>(builder.fields);
    }

    public String getCategory() {
        return category;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The CJMTA values, then the event's fields, then category, uuid and time (which win on a
     * clash). Null values are left out.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : CJMTA.Builder.builder().getFields().entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            json.put("category", category);
            json.put("uuid", uuid);
            json.put("time", time);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * Base of the events' builders. The category is the simple name of the event class the
     * builder is nested in (e.g. "RoleLoggedinEvent").
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        protected String category = getClass().getEnclosingClass().getSimpleName();
        protected final Map<String, String> fields = new LinkedHashMap<>();

        protected B put(String key, String value) {
            fields.put(key, value);
            return (B) this;
        }

        public EventImpl build() {
            return new EventImpl(this);
        }
    }
}
