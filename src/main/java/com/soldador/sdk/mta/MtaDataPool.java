package com.soldador.sdk.mta;

import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.mta.IMtaData;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.net.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The MTA data pool (Plugins.getMtaDataPool()). Records wait here until the backend's mta/event
 * accepts them; each insert sends every pending record, and those that fail wait for the next one.
 */
public class MtaDataPool {

    private final List<IMtaData> pending = new ArrayList<>();

    /**
     * Queues the record and uploads all pending ones, each on its own HTTP worker thread.
     */
    public void insert(IMtaData data) {
        List<IMtaData> sending;
        synchronized (pending) {
            pending.add(data);
            sending = new ArrayList<>(pending);
            pending.clear();
        }
        for (IMtaData item : sending) {
            upload(item);
        }
    }

    private void upload(final IMtaData item) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", item.type);
            body.put("category", item.category);
            body.put("uuid", item.uuid);
            body.put("data", new JSONObject(item.data));
        } catch (JSONException e) {
            Plugins.getLog().e("MtaDataPool", "dropped unreadable record " + item.uuid);
            return;
        }
        HttpUtils.post(Plugins.getApi().getBaseUrl() + "mta/event", body.toString(), new NetCallBack() {
            @Override
            public void onSuccess(Response response) {
                if (response.code < 200 || response.code >= 300) {
                    keep(item);
                }
            }

            @Override
            public void onFailure(String msg) {
                keep(item);
            }
        });
    }

    private void keep(IMtaData item) {
        synchronized (pending) {
            pending.add(item);
        }
    }
}
