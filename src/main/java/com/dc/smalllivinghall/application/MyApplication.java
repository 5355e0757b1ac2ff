/*
 * Holds state shared across activities: the logged-in user, current role, the IM wrapper and user,
 * and flags asking each main page to reload. Activities register in one of two lists, so exitSys
 * can finish every tracked activity before ending the process and closeAllTempAct can finish just
 * the temporary ones. onCreate initialises the Ioc container before the base class, sets the image
 * cache path, starts push support and creates imOper. imOper is initialised only when
 * config.properties has an im_app_key and decrypting it and the init call both succeed.
 */
package com.dc.smalllivinghall.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.jmy.image.core.ImageLoader;
import com.android.jmy.image.utils.StorageUtils;
import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.util.PropertiesHelper;
import com.android.jmy.util.SecurityHelper;
import com.android.jmy.util.SharedPreferencesHelper;
import com.android.jmy.utils.ImOper;
import com.baidu.frontia.FrontiaApplication;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.service.BdPushInfoListener;
import com.gotye.api.GotyeUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Application - 全局共享数据
 */
public class MyApplication extends Application {
    /** 当前application */
    public Application app;
    /** 当前登录用户 */
    public Users loginUser;
    public Users upUser;

    /** 当前角色 */
    public Role currentRole;

    /**
     * Both lists hold strong references. acts drops finishing activities whenever one is added, and
     * tempActs is emptied only by clearTempAct.
     */
    private List<Activity> acts = new ArrayList<Activity>();
    private List<Activity> tempActs = new ArrayList<Activity>();
    /**
     * Null until onCreate sets it to the absolute path of the app's own
     * "SmallLivingHall/ImageCache" cache directory.
     */
    public String imageCachePath = null;

    /** im操作封装类 */
    public ImOper imOper;
    /** 登陆了的Im用户 */
    public GotyeUser loginImUser;

    /** 是否需要重新加载服务页 ***/
    public boolean isReloadServiceMain;
    /** 是否需要加载情景页 ***/
    public boolean isReloadSceneMain;
    /** 是否需要加载商品显示页 ***/
    public boolean isReloadShopMain;
    /** 是否需要加载个人中心页 ***/
    public boolean isReloadMineMain;

    /** 是否在客户的主页 ***/
    public boolean isAtCustomerMainAct;

    public boolean isAtServiceManMainAct;

    /**
     * All reload and location flags start false, and the role starts as Customer.
     */
    public MyApplication() {
        isReloadServiceMain = false;
        isReloadSceneMain = false;
        isReloadShopMain = false;
        isReloadMineMain = false;
        currentRole = Role.Customer;
        isAtCustomerMainAct = false;
        isAtServiceManMainAct = false;

    }

    /**
     * 添加Activity
     */
    public void addAct(Activity act) {
        // Walks backwards so removing index i doesn't shift entries not yet visited.
        for (int i = acts.size() - 1; i >= 0; i--) {
            Activity old = acts.get(i);
            if (old == null || old.isFinishing()) {
                acts.remove(i);
            }
        }
        // Duplicates aren't checked, so adding the same activity twice lists it twice.
        acts.add(act);
    }

    /**
     * 完全退出系统
     */
    public void exitSys() {
        for (int i = 0; i < acts.size(); i++) {
            Activity act = acts.get(i);
            if (act != null) {
                act.finish();
            }
        }
        // After the activities are finished, IM is shut down, the push listener service is
        // stopped, and System.exit(0) then ends the whole process.
        imOper.exit();
        // 停止推送接收服务
        Intent pushIntent = new Intent(
                this.getApplicationContext(),
                BdPushInfoListener.class);
        stopService(pushIntent);
        System.exit(0);
    }

    /**
     * 添加临时Activity
     */
    public void addTempAct(Activity act) {
        // Neither pruned nor checked for duplicates.
        tempActs.add(act);
    }

    /**
     * 关闭所有临时Activity
     */
    public void closeAllTempAct() {
        // Finishes the activities but keeps them in the list; clearTempAct empties it.
        for (int i = 0; i < tempActs.size(); i++) {
            Activity act = tempActs.get(i);
            if (act != null) {
                act.finish();
            }
        }
    }

    /**
     * Empties the IM cache and both the disk and memory image caches.
     */
    public void clearCache(Activity context) {
        imOper.clearCache();
        ImageLoader imgLoader = MyImageLoader.newInstance(context).getImgLoader();
        imgLoader.clearDiskCache();
        imgLoader.clearMemoryCache();
        // 重新设置为刷新
        isReloadMineMain = true;
        isReloadSceneMain = true;
        isReloadServiceMain = true;
        isReloadShopMain = true;
    }

    /**
     * 设置推送是否可用
     * 
     * @param pushEnable 推送是否可用
     */
    public void setPushEnable(boolean pushEnable) {
        // Only persists the flag in shared preferences; nothing here starts or stops push
        // delivery.
        SharedPreferencesHelper.put("com.dc.smalllivinghall", "pushReceiverState",
                pushEnable);
    }

    /**
     * 清空临时Activity列表
     */
    public void clearTempAct() {
        tempActs.clear();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the container is ready before the base class does its own
        // setup.
        Ioc.getIoc().init(this);
        super.onCreate();
        app = this;
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "SmallLivingHall/ImageCache");
        imageCachePath = cacheDir.getAbsolutePath();
        // 初始化百度推送
        FrontiaApplication.initFrontiaApplication(getApplicationContext());
        // 初始化Im
        imOper = ImOper.newInstance();
        // 获取配置信息
        Properties initProps = PropertiesHelper.loadConfigAssets("config.properties");
        // Im_key
        if (!initProps.containsKey("im_app_key")) {
            // Without the key imOper exists but init is never called.
            return;
        }
        String key = initProps.get("im_app_key").toString();
        // Decryption or init failures are swallowed, leaving IM uninitialised.
        try {
            // 解密
            key = SecurityHelper.decrypt(key);
            // 初始化key
            imOper.init(getApplicationContext(), key);
        } catch (Exception e) {
            // 解密或初始化失败时不启用Im
        }
    }
}
