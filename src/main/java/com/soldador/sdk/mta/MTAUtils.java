/*
 * Turns game and SDK milestones into MTA event builders and passes each builder to the matching
 * hook of the SoldaDorMTAInternal singleton. Typed events take their category from the simple name
 * of their event class and their data from that class's setters. Milestones without an event class
 * go through custom(), which sets the category string by hand and, through param(), adds at most
 * one field. The role id is stored on the shared CJMTA builder, not on any one event, so it shows
 * up in every event JSON written after the call.
 */
package com.soldador.sdk.mta;

import com.soldador.sdk.mta.client.CJMTA;
import com.soldador.sdk.mta.event.AppVersionCheckRequestedEvent;
import com.soldador.sdk.mta.event.CustomizedEvent;
import com.soldador.sdk.mta.event.GameBackgroundSwitchedEvent;
import com.soldador.sdk.mta.event.GameForegroundSwitchedEvent;
import com.soldador.sdk.mta.event.GameLevelChangedEvent;
import com.soldador.sdk.mta.event.GameServerListedEvent;
import com.soldador.sdk.mta.event.GameServerLoggedinEvent;
import com.soldador.sdk.mta.event.GameTaskMovedEvent;
import com.soldador.sdk.mta.event.GameUnionUserJoinedEvent;
import com.soldador.sdk.mta.event.ResourceLoadingRequestedEvent;
import com.soldador.sdk.mta.event.ResourceServerVisitRequestedEvent;
import com.soldador.sdk.mta.event.ResourceUpdateStartedEvent;
import com.soldador.sdk.mta.event.ResourceUpdatedEvent;
import com.soldador.sdk.mta.event.RoleLoggedinEvent;
import com.soldador.sdk.mta.event.RoleLoginRequestedEvent;
import com.soldador.sdk.mta.event.RoleLogoutEvent;
import com.soldador.sdk.mta.event.SDKActivatedAfterEvent;
import com.soldador.sdk.mta.event.SDKActivatedEvent;
import com.soldador.sdk.mta.event.SDKLoadedEvent;
import com.soldador.sdk.mta.event.SplashStartRequestedEvent;
import com.soldador.sdk.mta.impl.SoldaDorMTAInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry for the game's and the SDK's analytics calls. Each method builds its event and
 * calls the hook of its name on SoldaDorMTAInternal; the CustomizedEvent hooks get the hook's name
 * (without "on") as category.
 */
public class MTAUtils {

    /**
     * Sets the role id on the shared CJMTA builder, so later events carry it.
     */
    public static void setRoleId(String roleId) {
        // Calls add up on the shared builder. A second call replaces the value but keeps roleId at
        // its first position in the JSON. A null is stored and then left out of the JSON.
        CJMTA.Builder.builder().setRoleId(roleId);
    }

    /**
     * With no params, the event's JSON holds only the shared CJMTA values plus category, uuid and
     * time.
     */
    public static void customizedEvent(String category) {
        customizedEvent(category, null);
    }

    /**
     * setParams copies the entries at once, so later changes to the caller's map do not reach the
     * event, and a null map adds nothing. A null category replaces the default "CustomizedEvent"
     * with null.
     */
    public static void customizedEvent(String category, Map<String, String> params) {
        SoldaDorMTAInternal.getInstance().onCustomizedEvent(custom(category, params));
    }

    /**
     * Events without setters, like this one, carry no fields of their own beyond the shared
     * values.
     */
    public static void onGameBackgroundSwitched() {
        SoldaDorMTAInternal.getInstance().onGameBackgroundSwitchedEvent(new GameBackgroundSwitchedEvent.Builder());
    }

    public static void onGameForegroundSwitched() {
        SoldaDorMTAInternal.getInstance().onGameForegroundSwitchedEvent(new GameForegroundSwitchedEvent.Builder());
    }

    /**
     * taskName becomes the "taskName" field of an event whose category is "GameTaskMovedEvent".
     */
    public static void onGameTaskMoved(String taskName) {
        SoldaDorMTAInternal.getInstance().onGameTaskMovedEvent(new GameTaskMovedEvent.Builder().setTaskName(taskName));
    }

    public static void onGameUnionUserJoined() {
        SoldaDorMTAInternal.getInstance().onGameUnionUserJoinedEvent(new GameUnionUserJoinedEvent.Builder());
    }

    /**
     * The event's "level" field overrides any level set on the shared CJMTA builder. For example,
     * a shared "10" with setLevel("12") gives "level":"12".
     */
    public static void onGameLevelChanged(String level) {
        SoldaDorMTAInternal.getInstance().onGameLevelChangedEvent(new GameLevelChangedEvent.Builder().setLevel(level));
    }

    public static void onSDKActivatedEvent() {
        SoldaDorMTAInternal.getInstance().onSDKActivatedEvent(new SDKActivatedEvent.Builder());
    }

    public static void onSDKActivatedAfterEvent() {
        SoldaDorMTAInternal.getInstance().onSDKActivatedAfterEvent(new SDKActivatedAfterEvent.Builder());
    }

    /**
     * status is passed through as given; nothing here checks its value.
     */
    public static void onSDKLoadedEvent(String status) {
        SoldaDorMTAInternal.getInstance().onSDKLoadedEvent(new SDKLoadedEvent.Builder().setStatus(status));
    }

    public static void onRoleLoggedin(String status) {
        SoldaDorMTAInternal.getInstance().onRoleLoggedinEvent(new RoleLoggedinEvent.Builder().setStatus(status));
    }

    public static void onRoleLoginRequested() {
        SoldaDorMTAInternal.getInstance().onRoleLoginRequestedEvent(new RoleLoginRequestedEvent.Builder());
    }

    public static void onRoleLogout(String status) {
        SoldaDorMTAInternal.getInstance().onRoleLogoutEvent(new RoleLogoutEvent.Builder().setStatus(status));
    }

    public static void onGameServerListed(String status) {
        SoldaDorMTAInternal.getInstance().onGameServerListedEvent(new GameServerListedEvent.Builder().setStatus(status));
    }

    public static void onGameServerLoggedin(String status) {
        SoldaDorMTAInternal.getInstance().onGameServerLoggedinEvent(new GameServerLoggedinEvent.Builder().setStatus(status));
    }

    public static void onSplashStartRequested(String status) {
        SoldaDorMTAInternal.getInstance().onSplashStartRequestedEvent(new SplashStartRequestedEvent.Builder().setStatus(status));
    }

    /**
     * Both values land in one event, with "ip" before "resourceId" in the JSON.
     */
    public static void onResourceServerVisitRequested(String ip, String resourceId) {
        SoldaDorMTAInternal.getInstance().onResourceServerVisitRequestedEvent(new ResourceServerVisitRequestedEvent.Builder().setIp(ip).setResourceId(resourceId));
    }

    public static void onResourceLoadingRequested(String resourceId) {
        SoldaDorMTAInternal.getInstance().onResourceLoadingRequestedEvent(new ResourceLoadingRequestedEvent.Builder().setResourceId(resourceId));
    }

    /**
     * resourceId is set before status, which fixes their order in the JSON.
     */
    public static void onResourceUpdated(String resourceId, String status) {
        SoldaDorMTAInternal.getInstance().onResourceUpdatedEvent(new ResourceUpdatedEvent.Builder().setResourceId(resourceId).setStatus(status));
    }

    public static void onResourceUpdateStarted(String resourceId) {
        SoldaDorMTAInternal.getInstance().onResourceUpdateStartedEvent(new ResourceUpdateStartedEvent.Builder().setResourceId(resourceId));
    }

    public static void onAppVersionCheckRequested(String version) {
        SoldaDorMTAInternal.getInstance().onAppVersionCheckRequestedEvent(new AppVersionCheckRequestedEvent.Builder().setVersion(version));
    }

    /**
     * Sends category "Firstopen" with no fields of its own.
     */
    public static void onSDKFirstopen() {
        SoldaDorMTAInternal.getInstance().onFirstopen(custom("Firstopen", null));
    }

    public static void onResourceDownloadBegins() {
        SoldaDorMTAInternal.getInstance().onResourceDownloadBegins(custom("ResourceDownloadBegins", null));
    }

    public static void onResourceDownloadComplete() {
        SoldaDorMTAInternal.getInstance().onResourceDownloadComplete(custom("ResourceDownloadComplete", null));
    }

    public static void onLoginGame() {
        SoldaDorMTAInternal.getInstance().onLoginGame(custom("LoginGame", null));
    }

    /**
     * param() builds a one-entry map, so the event gets a single "job" field. A null job is stored
     * but dropped from the JSON.
     */
    public static void onChooseProfession(String job) {
        SoldaDorMTAInternal.getInstance().onChooseProfession(custom("ChooseProfession", param("job", job)));
    }

    /**
     * Same pattern as onChooseProfession, with the single key "result".
     */
    public static void onRoleCreated(String result) {
        SoldaDorMTAInternal.getInstance().onRoleCreated(custom("RoleCreated", param("result", result)));
    }

    public static void onFirstPurchase() {
        SoldaDorMTAInternal.getInstance().onFirstPurchase(custom("FirstPurchase", null));
    }

    /**
     * The "level" key here comes from the custom map, and it still overrides a level on the shared
     * CJMTA builder.
     */
    public static void onRealmLevel(String level) {
        SoldaDorMTAInternal.getInstance().onRealmLevel(custom("RealmLevel", param("level", level)));
    }

    /**
     * Used by the hooks that have no typed event class. The category set here overrides the
     * default "CustomizedEvent", and setParams copies the map, so the returned builder no longer
     * depends on it.
     */
    private static CustomizedEvent.Builder custom(String category, Map<String, String> params) {
        return new CustomizedEvent.Builder().setCategory(category).setParams(params);
    }

    /**
     * Returns a new mutable HashMap on each call. The value may be null; the key is always one of
     * the fixed strings passed in above.
     */
    private static Map<String, String> param(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
