package com.soldador.sdk.supper.inter.mta;

/**
 * One analytics record queued in the MTA data pool: the event's category and uuid, its JSON, and
 * the record type ("MTA" or "MTA_CHANNEL").
 */
public class IMtaData {
    public String category;
    public String uuid;
    public String data;
    public String type;
}
