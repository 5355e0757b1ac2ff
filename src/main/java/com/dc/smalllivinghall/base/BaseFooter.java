/*
 * Bottom navigation bar with five tabs, built by a BaseActivity page whose layout already holds
 * the footer views, passing itself and its own tab. The constructor finds each view by id and
 * hands the footer object to reMeasureAll. It then registers itself as the click listener of the
 * five tab containers and colours the tabs so only the current one is highlighted. A click on any
 * other tab starts that tab's activity, and for the service tab the target depends on the role
 * stored in the application object.
 */
package com.dc.smalllivinghall.base;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.BossMainActivity;
import com.dc.smalllivinghall.activity.CustomerMainActivity;
import com.dc.smalllivinghall.activity.FindMainActivity;
import com.dc.smalllivinghall.activity.MineMainActivity;
import com.dc.smalllivinghall.activity.SceneMainActivity;
import com.dc.smalllivinghall.activity.ServiceManMainActivity;
import com.dc.smalllivinghall.activity.ShopKeeperMainActivity;
import com.dc.smalllivinghall.activity.ShopMainActivity;
import com.dc.smalllivinghall.constant.Role;

/**
 * @category 底部菜单栏
 */
public class BaseFooter implements OnClickListener {

    /**
     * Tabs in bar order; the hosting page passes one value as its own tab.
     */
    public enum FooterItem {
        Service, Scene, Shop, Find, Mine
    }

    /**
     * Page that owns the footer views; used to find them and to start the next activity.
     */
    private BaseActivity context;
    /**
     * Tab of the hosting page; it decides which tab is highlighted, and clicks on it do nothing.
     */
    private FooterItem current;

    public LinearLayout llFooter;
    public TextView tvFooterScene;
    public TextView tvFooterMine;
    public ImageView ivFooterFind;
    public ImageView ivFooterMine;
    public TextView tvFooterService;
    public ImageView ivFooterShop;
    public LinearLayout llFooterScene;
    public ImageView ivFooterService;
    public ImageView ivFooterScene;
    public LinearLayout llFooterFind;
    public LinearLayout llFooterMine;
    public LinearLayout llFooterShop;
    public LinearLayout llFooterService;
    public TextView tvFooterFind;
    public TextView tvFooterShop;

    /**
     * Copied once when the footer is built, so a later role change is not seen by this footer.
     */
    private Role currentRole;

    public BaseFooter(BaseActivity context, FooterItem current) {
        // With a null argument the constructor returns with every field still null, so no views or
        // listeners are set.
        if (context == null || current == null)
            return;
        this.context = context;
        this.current = current;
        // Reads sysApp, which BaseActivity assigns in onCreate, so the footer must be built after
        // that, for example from loadViews.
        this.currentRole = context.sysApp.currentRole;
        // Every lookup assumes the activity's layout contains these ids; a missing id gives null,
        // and the setOnClickListener calls below would then throw.
        llFooter = (LinearLayout) context.findViewById(R.id.llFooter);
        tvFooterScene = (TextView) context.findViewById(R.id.tvFooterScene);
        tvFooterMine = (TextView) context.findViewById(R.id.tvFooterMine);
        ivFooterFind = (ImageView) context.findViewById(R.id.ivFooterFind);
        ivFooterMine = (ImageView) context.findViewById(R.id.ivFooterMine);
        tvFooterService = (TextView) context.findViewById(R.id.tvFooterService);
        ivFooterShop = (ImageView) context.findViewById(R.id.ivFooterShop);
        llFooterScene = (LinearLayout) context.findViewById(R.id.llFooterScene);
        ivFooterService = (ImageView) context.findViewById(R.id.ivFooterService);
        ivFooterScene = (ImageView) context.findViewById(R.id.ivFooterScene);
        llFooterFind = (LinearLayout) context.findViewById(R.id.llFooterFind);
        llFooterMine = (LinearLayout) context.findViewById(R.id.llFooterMine);
        llFooterShop = (LinearLayout) context.findViewById(R.id.llFooterShop);
        llFooterService = (LinearLayout) context
                .findViewById(R.id.llFooterService);
        tvFooterFind = (TextView) context.findViewById(R.id.tvFooterFind);
        tvFooterShop = (TextView) context.findViewById(R.id.tvFooterShop);
        // Uses the Object overload of reMeasureAll with this footer rather than a single view.
        context.reMeasureAll(this);
        // Clicks on the tabs go to this footer, not to the activity's click method.
        llFooterService.setOnClickListener(this);
        llFooterScene.setOnClickListener(this);
        llFooterShop.setOnClickListener(this);
        llFooterFind.setOnClickListener(this);
        llFooterMine.setOnClickListener(this);
        handViewStatus();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields found above, so only the five tab
        // containers react.
        if (v == llFooterService) {
            if (!current.equals(FooterItem.Service)) {
                Intent intent = new Intent();
                // The service tab has a separate home screen per role; for a role outside these
                // four, no class is set on the intent before it is started.
                if (currentRole.equals(Role.Customer)) {
                    intent.setClass(context, CustomerMainActivity.class);
                } else if (currentRole.equals(Role.ServiceMan)) {
                    intent.setClass(context, ServiceManMainActivity.class);
                } else if (currentRole.equals(Role.ShopKeeper)) {
                    intent.setClass(context, ShopKeeperMainActivity.class);
                } else if (currentRole.equals(Role.Boss)) {
                    intent.setClass(context, BossMainActivity.class);
                }
                context.startActivity(intent);
            }
        } else if (v == llFooterScene) {
            if (!current.equals(FooterItem.Scene)) {
                // The other tabs each map to one activity whatever the role; the current page is
                // not finished here.
                Intent intent = new Intent(context, SceneMainActivity.class);
                context.startActivity(intent);
            }
        } else if (v == llFooterShop) {
            if (!current.equals(FooterItem.Shop)) {
                Intent intent = new Intent(context, ShopMainActivity.class);
                context.startActivity(intent);
            }
        } else if (v == llFooterFind) {
            if (!current.equals(FooterItem.Find)) {
                Intent intent = new Intent(context, FindMainActivity.class);
                context.startActivity(intent);
            }
        } else if (v == llFooterMine) {
            if (!current.equals(FooterItem.Mine)) {
                Intent intent = new Intent(context, MineMainActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Exactly one branch runs for each FooterItem value. The current tab gets its _down icon and
     * main_blue text, and the other four get their _dis icon and gray02 text. For example, Find
     * sets ic_find_down in blue and sets the service, scene, shop and mine icons to their _dis
     * forms in gray.
     */
    private void handViewStatus() {
        Resources res = context.getResources();
        if (current.equals(FooterItem.Service)) {
            ivFooterService.setImageResource(R.drawable.ic_service_down);
            tvFooterService.setTextColor(res.getColor(R.color.main_blue));

            ivFooterScene.setImageResource(R.drawable.ic_scene_dis);
            tvFooterScene.setTextColor(res.getColor(R.color.gray02));

            ivFooterShop.setImageResource(R.drawable.ic_shop_dis);
            tvFooterShop.setTextColor(res.getColor(R.color.gray02));

            ivFooterFind.setImageResource(R.drawable.ic_find_dis);
            tvFooterFind.setTextColor(res.getColor(R.color.gray02));

            ivFooterMine.setImageResource(R.drawable.ic_user_dis);
            tvFooterMine.setTextColor(res.getColor(R.color.gray02));
        } else if (current.equals(FooterItem.Scene)) {
            ivFooterService.setImageResource(R.drawable.ic_service_dis);
            tvFooterService.setTextColor(res.getColor(R.color.gray02));

            ivFooterScene.setImageResource(R.drawable.ic_scene_down);
            tvFooterScene.setTextColor(res.getColor(R.color.main_blue));

            ivFooterShop.setImageResource(R.drawable.ic_shop_dis);
            tvFooterShop.setTextColor(res.getColor(R.color.gray02));

            ivFooterFind.setImageResource(R.drawable.ic_find_dis);
            tvFooterFind.setTextColor(res.getColor(R.color.gray02));

            ivFooterMine.setImageResource(R.drawable.ic_user_dis);
            tvFooterMine.setTextColor(res.getColor(R.color.gray02));
        } else if (current.equals(FooterItem.Shop)) {
            ivFooterService.setImageResource(R.drawable.ic_service_dis);
            tvFooterService.setTextColor(res.getColor(R.color.gray02));

            ivFooterScene.setImageResource(R.drawable.ic_scene_dis);
            tvFooterScene.setTextColor(res.getColor(R.color.gray02));

            ivFooterShop.setImageResource(R.drawable.ic_shop_down);
            tvFooterShop.setTextColor(res.getColor(R.color.main_blue));

            ivFooterFind.setImageResource(R.drawable.ic_find_dis);
            tvFooterFind.setTextColor(res.getColor(R.color.gray02));

            ivFooterMine.setImageResource(R.drawable.ic_user_dis);
            tvFooterMine.setTextColor(res.getColor(R.color.gray02));
        } else if (current.equals(FooterItem.Find)) {
            ivFooterService.setImageResource(R.drawable.ic_service_dis);
            tvFooterService.setTextColor(res.getColor(R.color.gray02));

            ivFooterScene.setImageResource(R.drawable.ic_scene_dis);
            tvFooterScene.setTextColor(res.getColor(R.color.gray02));

            ivFooterShop.setImageResource(R.drawable.ic_shop_dis);
            tvFooterShop.setTextColor(res.getColor(R.color.gray02));

            ivFooterFind.setImageResource(R.drawable.ic_find_down);
            tvFooterFind.setTextColor(res.getColor(R.color.main_blue));

            ivFooterMine.setImageResource(R.drawable.ic_user_dis);
            tvFooterMine.setTextColor(res.getColor(R.color.gray02));
        } else if (current.equals(FooterItem.Mine)) {
            ivFooterService.setImageResource(R.drawable.ic_service_dis);
            tvFooterService.setTextColor(res.getColor(R.color.gray02));

            ivFooterScene.setImageResource(R.drawable.ic_scene_dis);
            tvFooterScene.setTextColor(res.getColor(R.color.gray02));

            ivFooterShop.setImageResource(R.drawable.ic_shop_dis);
            tvFooterShop.setTextColor(res.getColor(R.color.gray02));

            ivFooterFind.setImageResource(R.drawable.ic_find_dis);
            tvFooterFind.setTextColor(res.getColor(R.color.gray02));

            ivFooterMine.setImageResource(R.drawable.ic_user_down);
            tvFooterMine.setTextColor(res.getColor(R.color.main_blue));
        }
    }
}
