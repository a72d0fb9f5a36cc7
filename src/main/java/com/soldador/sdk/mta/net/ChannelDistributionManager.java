package com.soldador.sdk.mta.net;

import com.soldador.sdk.data.__COMMON_DATA__;
import com.soldador.sdk.mta.imta.inter.IMTA;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics channels in this build. Each known channel class is looked up by name and created
 * once; __COMMON_DATA__._HAVE_MTA_CHANNEL_ tells whether any was found.
 */
public class ChannelDistributionManager {

    private static final String[] CHANNELS = {
            "com.soldador.mta.impl.appsflyer.AppsFlyerMTA",
    };

    private static final ChannelDistributionManager INSTANCE = new ChannelDistributionManager();

    private List<IMTA> channels;

    public static ChannelDistributionManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<IMTA> getChannelDistributionList() {
        if (channels == null) {
            channels = new ArrayList<>();
            for (String name : CHANNELS) {
                try {
                    channels.add((IMTA) Class.forName(name).newInstance());
                } catch (Exception ignore) {
                    // Channel module not in this build.
                }
            }
            __COMMON_DATA__._HAVE_MTA_CHANNEL_ = !channels.isEmpty();
        }
        return channels;
    }
}
