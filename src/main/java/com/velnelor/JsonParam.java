package com.velnelor;

/**
 * Payload of message type 2001: a code and a raw JSON string from the game.
 */
public class JsonParam {
    public int code;
    public String jsonStr;
}
