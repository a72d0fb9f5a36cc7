/*
 * Each hook gets one event as JSON text, named by the event's category with "on" in front. For
 * example, category "RoleLoggedinEvent" maps to onRoleLoggedinEvent, and the custom category
 * "Firstopen" maps to onFirstopen. ChannelDistributionManager creates implementations by
 * reflection through Class.forName(...).newInstance(), so each needs a public no-argument
 * constructor.
 */
package com.soldador.sdk.mta.imta.inter;

import android.app.Application;

/**
 * An analytics channel (e.g. AppsFlyer). SoldaDorMTAInternal initialises each channel and hands it
 * each event's JSON through the hook of the event's category.
 */
public interface IMTA {

    /**
     * This is the only place a channel receives the Application. Setup that needs the app context
     * belongs here, because the reflective constructor gets no arguments.
     */
    void init(Application application);

    void onSplashStartRequestedEvent(String data);

    void onResourceServerVisitRequestedEvent(String data);

    void onAppVersionCheckRequestedEvent(String data);

    void onResourceLoadingRequestedEvent(String data);

    void onResourceUpdateStartedEvent(String data);

    void onResourceUpdatedEvent(String data);

    void onGameServerListedEvent(String data);

    void onGameServerLoggedinEvent(String data);

    void onRoleCreatedEvent(String data);

    void onRoleLoginRequestedEvent(String data);

    void onRoleLoggedinEvent(String data);

    void onRoleLogoutEvent(String data);

    void onGameBackgroundSwitchedEvent(String data);

    void onGameForegroundSwitchedEvent(String data);

    void onGameLevelChangedEvent(String data);

    void onGameUnionUserJoinedEvent(String data);

    void onGameTaskMovedEvent(String data);

    void onSDKActivatedEvent(String data);

    void onSDKLoadedEvent(String data);

    void onRegisterPageDisplayRequestedEvent(String data);

    void onRegisterPageDisplayedEvent(String data);

    void onRegisteredEvent(String data);

    void onLoginPageDisplayRequestedEvent(String data);

    void onLoginPageDisplayedEvent(String data);

    void onLoggedinEvent(String data);

    void onNoticePageDisplayedEvent(String data);

    void onAccountLogoutEvent(String data);

    void onPayRequestedEvent(String data);

    void onPayPageDisplayRequestedEvent(String data);

    void onPayPageDisplayedEvent(String data);

    void onPayMethodConfirmedEvent(String data);

    void onGravitationCheckedEvent(String data);

    /**
     * Categories such as "Firstopen" below are plain strings set through
     * CustomizedEvent.Builder.setCategory, not event class names. Any fields they carry come from
     * one-entry maps.
     */
    void onFirstopen(String data);

    void onResourceDownloadBegins(String data);

    void onResourceDownloadComplete(String data);

    void onRegister(String data);

    void onLoginGame(String data);

    void onChooseProfession(String data);

    void onGameUnionJoined(String data);

    void onFirstPurchase(String data);

    void onRealmLevel(String data);

    void onPurchaseEvent(String data);

    void onCustomizedEvent(String data);
}
