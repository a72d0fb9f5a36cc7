package com.soldador.sdk.supper.inter.net;

/**
 * One HTTP answer: the status code, the body text and, for error codes, a readable message.
 */
public class Response {
    public int code;
    public String body;
    public String errorMessage;

    public Response(int code, String body, String errorMessage) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
    }
}
