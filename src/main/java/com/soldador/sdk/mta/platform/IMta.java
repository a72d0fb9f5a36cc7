/*
 * Declares the contract between MTA event reporting and its platform: an init that receives the
 * Application, and one void hook for each tracked event. The first thirty-seven hooks each take
 * the builder of their own event class. The last ten all take CustomizedEvent.Builder, so for
 * those the method called, not the builder type, says which event happened. Every method here is
 * abstract, so each implementation must supply all of them, and any hook added here has to be
 * added to each implementing class.
 */
package com.soldador.sdk.mta.platform;

import android.app.Application;

import com.soldador.sdk.mta.event.AccountLogoutEvent;
import com.soldador.sdk.mta.event.AppVersionCheckRequestedEvent;
import com.soldador.sdk.mta.event.CustomizedEvent;
import com.soldador.sdk.mta.event.GameBackgroundSwitchedEvent;
import com.soldador.sdk.mta.event.GameForegroundSwitchedEvent;
import com.soldador.sdk.mta.event.GameLevelChangedEvent;
import com.soldador.sdk.mta.event.GameServerListedEvent;
import com.soldador.sdk.mta.event.GameServerLoggedinEvent;
import com.soldador.sdk.mta.event.GameTaskMovedEvent;
import com.soldador.sdk.mta.event.GameUnionUserJoinedEvent;
import com.soldador.sdk.mta.event.GravitationCheckedEvent;
import com.soldador.sdk.mta.event.LoggedinEvent;
import com.soldador.sdk.mta.event.LoginPageDisplayRequestedEvent;
import com.soldador.sdk.mta.event.LoginPageDisplayedEvent;
import com.soldador.sdk.mta.event.LoginRealNamePageDisplayedEvent;
import com.soldador.sdk.mta.event.NoticePageDisplayedEvent;
import com.soldador.sdk.mta.event.PayMethodConfirmedEvent;
import com.soldador.sdk.mta.event.PayPageDisplayRequestedEvent;
import com.soldador.sdk.mta.event.PayPageDisplayedEvent;
import com.soldador.sdk.mta.event.PayRealNamePageDisplayedEvent;
import com.soldador.sdk.mta.event.PayRequestedEvent;
import com.soldador.sdk.mta.event.RegisterPageDisplayRequestedEvent;
import com.soldador.sdk.mta.event.RegisterPageDisplayedEvent;
import com.soldador.sdk.mta.event.RegisteredEvent;
import com.soldador.sdk.mta.event.ResourceLoadingRequestedEvent;
import com.soldador.sdk.mta.event.ResourceServerVisitRequestedEvent;
import com.soldador.sdk.mta.event.ResourceUpdateStartedEvent;
import com.soldador.sdk.mta.event.ResourceUpdatedEvent;
import com.soldador.sdk.mta.event.RoleCreatedEvent;
import com.soldador.sdk.mta.event.RoleLoggedinEvent;
import com.soldador.sdk.mta.event.RoleLoginRequestedEvent;
import com.soldador.sdk.mta.event.RoleLogoutEvent;
import com.soldador.sdk.mta.event.SDKActivatedAfterEvent;
import com.soldador.sdk.mta.event.SDKActivatedEvent;
import com.soldador.sdk.mta.event.SDKLoadedEvent;
import com.soldador.sdk.mta.event.SplashStartRequestedEvent;
import com.soldador.sdk.mta.event.UserAgreementPageDisplayedEvent;

/**
 * The MTA platform: init plus one hook per event, each taking the builder of its event.
 * SoldaDorMTAInternal implements it; MTAUtils calls the hooks.
 */
public interface IMta {

    /**
     * Takes the Application rather than an Activity, so an implementation gets a process-wide
     * context here; the interface itself does not enforce any order between init and the hooks.
     */
    void init(Application application);

    /**
     * Generic hook whose parameter type is shared with the ten named hooks at the end, so when
     * routing a CustomizedEvent.Builder the hook has to be chosen by meaning, because the type
     * does not decide it.
     */
    void onCustomizedEvent(CustomizedEvent.Builder builder);

    void onSDKActivatedEvent(SDKActivatedEvent.Builder builder);

    /**
     * A separate method from onSDKActivatedEvent with its own builder type, so an implementation
     * handles the two independently.
     */
    void onSDKActivatedAfterEvent(SDKActivatedAfterEvent.Builder builder);

    void onSDKLoadedEvent(SDKLoadedEvent.Builder builder);

    void onRegisterPageDisplayRequestedEvent(RegisterPageDisplayRequestedEvent.Builder builder);

    void onRegisterPageDisplayedEvent(RegisterPageDisplayedEvent.Builder builder);

    /**
     * Distinct from onRegister below, which takes a CustomizedEvent.Builder instead; an
     * implementation must provide both.
     */
    void onRegisteredEvent(RegisteredEvent.Builder builder);

    void onLoginPageDisplayRequestedEvent(LoginPageDisplayRequestedEvent.Builder builder);

    void onLoginPageDisplayedEvent(LoginPageDisplayedEvent.Builder builder);

    void onLoggedinEvent(LoggedinEvent.Builder builder);

    void onNoticePageDisplayedEvent(NoticePageDisplayedEvent.Builder builder);

    void onAccountLogoutEvent(AccountLogoutEvent.Builder builder);

    void onPayRequestedEvent(PayRequestedEvent.Builder builder);

    void onPayPageDisplayRequestedEvent(PayPageDisplayRequestedEvent.Builder builder);

    void onPayPageDisplayedEvent(PayPageDisplayedEvent.Builder builder);

    void onPayMethodConfirmedEvent(PayMethodConfirmedEvent.Builder builder);

    void onGravitationCheckedEvent(GravitationCheckedEvent.Builder builder);

    void onUserAgreementPageDisplayedEvent(UserAgreementPageDisplayedEvent.Builder builder);

    void onLoginRealNamePageDisplayedEvent(LoginRealNamePageDisplayedEvent.Builder builder);

    void onPayRealNamePageDisplayedEvent(PayRealNamePageDisplayedEvent.Builder builder);

    void onSplashStartRequestedEvent(SplashStartRequestedEvent.Builder builder);

    void onResourceServerVisitRequestedEvent(ResourceServerVisitRequestedEvent.Builder builder);

    void onAppVersionCheckRequestedEvent(AppVersionCheckRequestedEvent.Builder builder);

    void onResourceLoadingRequestedEvent(ResourceLoadingRequestedEvent.Builder builder);

    void onResourceUpdateStartedEvent(ResourceUpdateStartedEvent.Builder builder);

    void onResourceUpdatedEvent(ResourceUpdatedEvent.Builder builder);

    void onGameServerLoggedinEvent(GameServerLoggedinEvent.Builder builder);

    void onGameServerListedEvent(GameServerListedEvent.Builder builder);

    /**
     * Has a counterpart, onRoleCreated, which takes CustomizedEvent.Builder; they are two methods
     * with different names and parameter types, and both must be implemented.
     */
    void onRoleCreatedEvent(RoleCreatedEvent.Builder builder);

    void onRoleLoggedinEvent(RoleLoggedinEvent.Builder builder);

    void onRoleLoginRequestedEvent(RoleLoginRequestedEvent.Builder builder);

    void onRoleLogoutEvent(RoleLogoutEvent.Builder builder);

    /**
     * Background and foreground switches are two hooks with their own builders, not one hook with
     * a flag.
     */
    void onGameBackgroundSwitchedEvent(GameBackgroundSwitchedEvent.Builder builder);

    void onGameForegroundSwitchedEvent(GameForegroundSwitchedEvent.Builder builder);

    void onGameLevelChangedEvent(GameLevelChangedEvent.Builder builder);

    /**
     * Its counterpart onGameUnionJoined takes CustomizedEvent.Builder; the two are separate
     * obligations for an implementation.
     */
    void onGameUnionUserJoinedEvent(GameUnionUserJoinedEvent.Builder builder);

    void onGameTaskMovedEvent(GameTaskMovedEvent.Builder builder);

    /**
     * Starts the ten hooks whose parameter is CustomizedEvent.Builder; in their signatures, the
     * hook name is the only thing that tells these events apart.
     */
    void onFirstopen(CustomizedEvent.Builder builder);

    void onResourceDownloadBegins(CustomizedEvent.Builder builder);

    void onResourceDownloadComplete(CustomizedEvent.Builder builder);

    void onRegister(CustomizedEvent.Builder builder);

    void onLoginGame(CustomizedEvent.Builder builder);

    void onChooseProfession(CustomizedEvent.Builder builder);

    void onRoleCreated(CustomizedEvent.Builder builder);

    void onGameUnionJoined(CustomizedEvent.Builder builder);

    void onFirstPurchase(CustomizedEvent.Builder builder);

    /**
     * Like any method here, a hook added after this one stops every implementing class from
     * compiling until that class implements it.
     */
    void onRealmLevel(CustomizedEvent.Builder builder);
}
