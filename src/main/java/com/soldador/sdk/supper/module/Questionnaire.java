package com.soldador.sdk.supper.module;

import android.content.Context;

import com.soldador.sdk.framework.callback.QuestionnaireCallBack;

/**
 * Default of the questionnaire module, which this build does not hold: nothing to show.
 */
public class Questionnaire {
    public void initSetting(QuestionnaireCallBack callBack) {
        callBack.onError("questionnaire is not integrated");
    }

    public boolean isQuestionnaireShow() {
        return false;
    }

    public void showQuestionnaire(Context context) {
    }
}
