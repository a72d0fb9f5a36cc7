/*
 * Receives analytics event builders, builds each event, and queues it in the plugin's MTA data
 * pool as an IMtaData record holding category, uuid, JSON and a type tag. When
 * __COMMON_DATA__._HAVE_MTA_CHANNEL_ is true, insertData also passes the same JSON to every IMTA
 * channel held by ChannelDistributionManager. channelDistribution matches the lowercased category
 * to pick the channel callback, and unknown categories go to onCustomizedEvent. init hands the
 * Application to those same channels. The single instance is shared through getInstance, and all
 * public event methods end in the private insertData.
 */
package com.soldador.sdk.mta.impl;

import android.app.Application;
import android.util.Log;

import com.soldador.sdk.data.__COMMON_DATA__;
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
import com.soldador.sdk.mta.event.internal.EventImpl;
import com.soldador.sdk.mta.imta.inter.IMTA;
import com.soldador.sdk.mta.net.ChannelDistributionManager;
import com.soldador.sdk.mta.platform.IMta;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.log.Ilog;
import com.soldador.sdk.supper.inter.mta.IMtaData;
import com.soldador.sdk.utils.ExceptionUtils;

import java.util.List;

public class SoldaDorMTAInternal implements IMta {

    /**
     * Used as the tag on both the plugin logger and the android.util.Log fallback in insertData,
     * so both write under the same name.
     */
    private static final String TAG = "SoldaDorMTAInternal";

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference before the constructor's writes were visible.
     */
    private static volatile SoldaDorMTAInternal soldaDorMTAInternal = null;

    /**
     * Lazily creates the shared instance on first call and returns the same object afterwards;
     * only the first call, or a race at startup, takes the class lock.
     */
    public static SoldaDorMTAInternal getInstance() {
        // The first check skips the lock on every call after creation, which is the common path.
        if (soldaDorMTAInternal == null) {
            synchronized (SoldaDorMTAInternal.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance; the second thread finds the field already
                // set.
                if (soldaDorMTAInternal == null) {
                    soldaDorMTAInternal = new SoldaDorMTAInternal();
                }
            }
        }
        return soldaDorMTAInternal;
    }

    /**
     * Touches only the channel list; it neither reads the MTA flag nor writes to the data pool, so
     * events can still be queued whether or not this ran.
     */
    @Override
    public void init(Application application) {
        /**
         * 渠道分发初始化
         */
        List<IMTA> channelDistributionList = ChannelDistributionManager.getInstance().getChannelDistributionList();
        // A null or empty list means there are no channels, and the method returns doing nothing.
        if (channelDistributionList != null && channelDistributionList.size() > 0){
            // Channels are initialised in list order with the same Application; there is no catch
            // here, so an exception from one channel stops the loop and reaches the caller, and
            // later channels are not initialised.
            for (IMTA mtaCallBack : channelDistributionList) {
                // Null entries are skipped here, which channelDistribution's loops do not do.
                if (mtaCallBack != null) {
                    mtaCallBack.init(application);
                }
            }
        }
    }

    /**
     * 自定义事件
     *
     * @param builder
     */
    @Override
    public void onCustomizedEvent(CustomizedEvent.Builder builder) {
        // insertData has its own catch, so this try mainly covers builder.build() failing and a
        // null builder; such an event is logged and dropped, not rethrown to the game.
        try {
            insertData(builder.build());
        } catch (Exception e) {
            // ExceptionUtils.printStackTrace turns the throwable into text, which is then passed
            // to the plugin logger's e method.
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * SDK 激活
     *
     * @param builder
     */
    @Override
    public void onSDKActivatedEvent(SDKActivatedEvent.Builder builder) {
        // The built event's own category, not this method's name, decides which channel callback
        // channelDistribution calls; renaming the method changes nothing downstream.
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onSDKActivatedAfterEvent(SDKActivatedAfterEvent.Builder builder) {
        try {
            // Same path as the other builder methods: build, wrap into IMtaData, queue, and fan
            // out to channels when the flag is set.
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onSDKLoadedEvent(SDKLoadedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * 注册页请求打开
     *
     * @param builder
     */
    @Override
    public void onRegisterPageDisplayRequestedEvent(RegisterPageDisplayRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * 注册页显示
     *
     * @param builder
     */
    @Override
    public void onRegisterPageDisplayedEvent(RegisterPageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onRegisteredEvent(RegisteredEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * 登陆页面跳转请求
     *
     * @param builder
     */
    @Override
    public void onLoginPageDisplayRequestedEvent(LoginPageDisplayRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * 登陆页面显示
     *
     * @param builder
     */
    @Override
    public void onLoginPageDisplayedEvent(LoginPageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * 用户登陆
     *
     * @param builder
     */
    @Override
    public void onLoggedinEvent(LoggedinEvent.Builder builder) {
        try {
            // Each call builds a new event object; insertData copies its uuid, so calling twice
            // with the same builder queues two records that may share field values.
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onNoticePageDisplayedEvent(NoticePageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onAccountLogoutEvent(AccountLogoutEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onPayRequestedEvent(PayRequestedEvent.Builder builder) {
        try {
            // Payment events take no special path here; they are queued and distributed exactly
            // like page display events.
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onPayPageDisplayRequestedEvent(PayPageDisplayRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onPayPageDisplayedEvent(PayPageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onPayMethodConfirmedEvent(PayMethodConfirmedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGravitationCheckedEvent(GravitationCheckedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onUserAgreementPageDisplayedEvent(UserAgreementPageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onLoginRealNamePageDisplayedEvent(LoginRealNamePageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onPayRealNamePageDisplayedEvent(PayRealNamePageDisplayedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onSplashStartRequestedEvent(SplashStartRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onResourceServerVisitRequestedEvent(ResourceServerVisitRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onAppVersionCheckRequestedEvent(AppVersionCheckRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onResourceLoadingRequestedEvent(ResourceLoadingRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onResourceUpdateStartedEvent(ResourceUpdateStartedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onResourceUpdatedEvent(ResourceUpdatedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameServerLoggedinEvent(GameServerLoggedinEvent.Builder builder) {
        try {
            // No ordering between events is enforced here; records reach the pool in whatever
            // order callers invoke these methods.
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameServerListedEvent(GameServerListedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onRoleCreatedEvent(RoleCreatedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onRoleLoggedinEvent(RoleLoggedinEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onRoleLoginRequestedEvent(RoleLoginRequestedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onRoleLogoutEvent(RoleLogoutEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameBackgroundSwitchedEvent(GameBackgroundSwitchedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameForegroundSwitchedEvent(GameForegroundSwitchedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameLevelChangedEvent(GameLevelChangedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameUnionUserJoinedEvent(GameUnionUserJoinedEvent.Builder builder) {
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    @Override
    public void onGameTaskMovedEvent(GameTaskMovedEvent.Builder builder) {
        // Last of the methods guarded by a local try; the group below leaves exceptions from
        // build() to the caller.
        try {
            insertData(builder.build());
        } catch (Exception e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * This method and the ones after it call insertData without a local try, so an exception from
     * builder.build() or a null builder propagates to the caller; exceptions thrown inside
     * insertData's own try are still caught there.
     */
    @Override
    public void onFirstopen(CustomizedEvent.Builder builder) {
        insertData(builder.build());
    }

    @Override
    public void onResourceDownloadBegins(CustomizedEvent.Builder builder) {
        // Takes a CustomizedEvent.Builder, so what channels receive depends on the category the
        // builder sets: only a category that lowercases to a label in channelDistribution gets a
        // dedicated callback, and any other goes to onCustomizedEvent.
        insertData(builder.build());
    }

    @Override
    public void onResourceDownloadComplete(CustomizedEvent.Builder builder) {
        insertData(builder.build());
    }

    @Override
    public void onRegister(CustomizedEvent.Builder builder) {
        // Like the others in this group, a failing build here surfaces as an exception in the
        // calling code, not as a log line.
        insertData(builder.build());
    }

    @Override
    public void onLoginGame(CustomizedEvent.Builder builder) {
        insertData(builder.build());
    }

    @Override
    public void onChooseProfession(CustomizedEvent.Builder builder) {
        insertData(builder.build());
    }

    @Override
    public void onRoleCreated(CustomizedEvent.Builder builder) {
        // Distinct from onRoleCreatedEvent: this one takes a CustomizedEvent.Builder, so its
        // routing depends on the builder's category, not on the RoleCreatedEvent type.
        insertData(builder.build());
    }

    @Override
    public void onGameUnionJoined(CustomizedEvent.Builder builder) {
        insertData(builder.build());
    }

    @Override
    public void onFirstPurchase(CustomizedEvent.Builder builder) {
        insertData(builder.build());
    }

    @Override
    public void onRealmLevel(CustomizedEvent.Builder builder) {
        // Last builder entry point; all of them meet in insertData below, so any change to queuing
        // or distribution belongs there.
        insertData(builder.build());
    }

    /**
     * Turns one event into a pool record and, when the flag is set, forwards it to channels first;
     * no exception from inside the try leaves this method.
     */
    private void insertData(EventImpl event) {
        // Fetched before the try so the catch can decide between the plugin logger and
        // android.util.Log; an exception from getLog itself is not caught here.
        Ilog log = Plugins.getLog();

        try {

            // A new record is made for every event; the pool receives this object and no reference
            // to it is kept here.
            IMtaData iMtaData = new IMtaData();
            iMtaData.category = event.getCategory();
            iMtaData.uuid = event.getUuid();
            // Serialises the event once for the pool; channelDistribution is given a second toJson
            // result, so pool and channels get separately produced strings of the same event.
            iMtaData.data = event.toJson();
            // The flag selects both the type tag and whether channels are notified: false gives
            // type "MTA_CHANNEL" and no channel calls, true gives type "MTA" and a fan-out to
            // every channel.
            if (!__COMMON_DATA__._HAVE_MTA_CHANNEL_){
                iMtaData.type = "MTA_CHANNEL";
            }else {
                iMtaData.type = "MTA";
                // Distribution runs before the pool insert, so an exception from a channel
                // callback, a null category or a null channel list jumps to the catch and this
                // event is never inserted.
                channelDistribution(event.getCategory(), event.toJson());
            }
            // The insert is the last step; reaching it means the record and any channel fan-out
            // both completed without throwing.
            Plugins.getMtaDataPool().insert(iMtaData);
        } catch (Exception e) {
            // If the plugin logger is unavailable, the error goes to android.util.Log; the return
            // keeps the code from calling e on a null logger below.
            if (log == null) {
                Log.e(TAG, "insertData" + ExceptionUtils.printStackTrace(e));
                return;
            }

            // The "insertData" prefix is joined straight onto the stack trace text, with no
            // separator.
            log.e(TAG, "insertData" + ExceptionUtils.printStackTrace(e));
        }
    }

    /**
     * 各渠道分发
     *
     * @param category
     * @param data
     */
    public void channelDistribution(String category, String data) {
        // The category is lowercased before matching, so "RoleCreatedEvent", "rolecreatedevent"
        // and "ROLECREATEDEVENT" all reach the rolecreatedevent case and call onRoleCreatedEvent
        // on every channel; a null category throws NullPointerException here.
        switch (category.toLowerCase()) {

            case "splashstartrequestedevent":
                // Each case fetches the channel list again and passes the same JSON string to
                // every channel in list order; unlike init, null entries or a null list are not
                // skipped, and a channel that throws stops the channels after it for this event.
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onSplashStartRequestedEvent(data);
                }
                break;

            case "resourceservervisitrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onResourceServerVisitRequestedEvent(data);
                }
                break;

            case "appversioncheckrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onAppVersionCheckRequestedEvent(data);
                }
                break;

            case "resourceloadingrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onResourceLoadingRequestedEvent(data);
                }
                break;

            case "resourceupdatestartedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onResourceUpdateStartedEvent(data);
                }
                break;

            case "resourceupdatedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onResourceUpdatedEvent(data);
                }
                break;

            case "gameserverlistedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameServerListedEvent(data);
                }
                break;

            case "gameserverloggedinevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameServerLoggedinEvent(data);
                }
                break;

            // Event-type categories and the plain categories further down are separate labels;
            // "rolecreatedevent" and a category such as "rolecreated" would need their own cases
            // and call different channel methods.
            case "rolecreatedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRoleCreatedEvent(data);
                }
                break;

            case "roleloginrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRoleLoginRequestedEvent(data);
                }
                break;

            case "roleloggedinevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRoleLoggedinEvent(data);
                }
                break;

            case "rolelogoutevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRoleLogoutEvent(data);
                }
                break;

            case "gamebackgroundswitchedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameBackgroundSwitchedEvent(data);
                }
                break;

            case "gameforegroundswitchedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameForegroundSwitchedEvent(data);
                }
                break;

            case "gamelevelchangedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameLevelChangedEvent(data);
                }
                break;

            case "gameunionuserjoinedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameUnionUserJoinedEvent(data);
                }
                break;

            case "gametaskmovedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameTaskMovedEvent(data);
                }
                break;

            // SDK lifecycle categories are matched by exact lowercased text; a category that
            // differs by even one character, such as an extra word, falls to default instead.
            case "sdkactivatedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onSDKActivatedEvent(data);
                }
                break;

            case "sdkloadedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onSDKLoadedEvent(data);
                }
                break;

            case "registerpagedisplayrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRegisterPageDisplayRequestedEvent(data);
                }
                break;

            case "registerpagedisplayedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRegisterPageDisplayedEvent(data);
                }
                break;

            case "registeredevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRegisteredEvent(data);
                }
                break;

            case "loginpagedisplayrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onLoginPageDisplayRequestedEvent(data);
                }
                break;

            case "loginpagedisplayedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onLoginPageDisplayedEvent(data);
                }
                break;

            // Labels must be unique and exact: "loggedinevent" does not match
            // "gameserverloggedinevent" or "roleloggedinevent", which have their own cases above.
            case "loggedinevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onLoggedinEvent(data);
                }
                break;

            case "noticepagedisplayedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onNoticePageDisplayedEvent(data);
                }
                break;

            case "accountlogoutevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onAccountLogoutEvent(data);
                }
                break;

            case "payrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onPayRequestedEvent(data);
                }
                break;

            case "paypagedisplayrequestedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onPayPageDisplayRequestedEvent(data);
                }
                break;

            case "paypagedisplayedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onPayPageDisplayedEvent(data);
                }
                break;

            case "paymethodconfirmedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onPayMethodConfirmedEvent(data);
                }
                break;

            case "gravitationcheckedevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGravitationCheckedEvent(data);
                }
                break;

            // From here the labels are short lowercased names rather than names ending in "event";
            // each still calls a dedicated channel method with the unchanged JSON.
            case "firstopen":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onFirstopen(data);
                }
                break;

            case "resourcedownloadbegins":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onResourceDownloadBegins(data);
                }
                break;

            case "resourcedownloadcomplete":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onResourceDownloadComplete(data);
                }
                break;

            case "register":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRegister(data);
                }
                break;

            case "logingame":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onLoginGame(data);
                }
                break;

            case "chooseprofession":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onChooseProfession(data);
                }
                break;

            case "gameunionjoined":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onGameUnionJoined(data);
                }
                break;

            case "firstpurchase":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onFirstPurchase(data);
                }
                break;

            case "realmlevel":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onRealmLevel(data);
                }
                break;

            // purchaseevent is matched like the others, so any event whose category lowercases to
            // this text calls onPurchaseEvent on each channel.
            case "purchaseevent":
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onPurchaseEvent(data);
                }
                break;

            //其他类别按自定义事件分发
            default:
                // Any lowercased category not equal to a label above lands here, so a new event
                // type reaches channels only as a customized event until it gets its own case.
                for (IMTA mtaCallBack : ChannelDistributionManager.getInstance().getChannelDistributionList()) {
                    mtaCallBack.onCustomizedEvent(data);
                }
                break;
        }
    }

}
