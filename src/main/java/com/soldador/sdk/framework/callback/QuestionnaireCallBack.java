/*
 * Questionnaire result: success carries nothing, an error carries a message.
 */
package com.soldador.sdk.framework.callback;

public interface QuestionnaireCallBack {
    void onSuccess();

    void onError(String error);
}
