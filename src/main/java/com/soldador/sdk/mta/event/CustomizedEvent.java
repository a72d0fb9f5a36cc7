package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

import java.util.Map;

/**
 * An event whose category is given by its builder (e.g. "LoginGame"); its params become its
 * fields.
 */
public class CustomizedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            if (params != null) {
                fields.putAll(params);
            }
            return this;
        }
    }
}
