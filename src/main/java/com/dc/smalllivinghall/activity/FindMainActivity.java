/*
 * Serves as the Find landing screen: seven LinearLayout tiles, each opening a different activity
 * when tapped. The header hides its back and right buttons, and the footer marks the Find item.
 * click() matches the tapped view against the tile fields by reference, so loadViews must assign
 * every tile before registerEvent dereferences them. When the activity is handed a new intent, it
 * calls sysApp.clearTempAct.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseFooter;
import com.dc.smalllivinghall.base.BaseHeader;

public class FindMainActivity extends BaseActivity {

    private LinearLayout llSkill;
    private LinearLayout llAwait;
    private LinearLayout llNewRecommend;
	private LinearLayout llSchool;
	private LinearLayout llQuestion;
	private LinearLayout llAlliance;
	private LinearLayout llRecommendFine;

	@Override
    protected void initData() {
        // Neither the header nor the footer object is kept in a field, so nothing here can change
        // them later.
        new BaseHeader(context).visibleBacker(false).visibleRightBtn(false)
                .setTitle(getString(R.string.find_new_title));
        new BaseFooter(context, BaseFooter.FooterItem.Find);
    }

    @Override
    protected void loadViews() {
    	llRecommendFine = (LinearLayout) findViewById(R.id.llRecommendFine);
    	llSchool = (LinearLayout) findViewById(R.id.llSchool);
    	llNewRecommend = (LinearLayout) findViewById(R.id.llNewRecommend);
		llQuestion = (LinearLayout) findViewById(R.id.llQuestion);
		llAwait = (LinearLayout) findViewById(R.id.llAwait);
        llSkill = (LinearLayout) findViewById(R.id.llSkill);
        llAlliance = (LinearLayout) findViewById(R.id.llAlliance);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {
    	// Every tile uses this activity as its click listener, so all seven taps reach the same
    	// handler.
    	llQuestion.setOnClickListener(this);
		llSkill.setOnClickListener(this);
    	llNewRecommend.setOnClickListener(this);
		llAwait.setOnClickListener(this);
    	llSchool.setOnClickListener(this);
    	llAlliance.setOnClickListener(this);
    	llRecommendFine.setOnClickListener(this);
    }

    @Override
    protected void click(View arg0) {
    	// A view that matches none of the tiles falls through, and nothing happens.
    	if (arg0 == llQuestion) {
        	Intent intent = new Intent(context, QuestionSolveActivity.class);
        	startActivity(intent);
        } else if (arg0 == llSkill) {
    		Intent intent = new Intent(context, UseSkillActivity.class);
    		startActivity(intent);
        } else if (arg0 == llNewRecommend) {
        	Intent intent = new Intent(context, RecommendNewProductActivity.class);
        	startActivity(intent);
        } else if (arg0 == llAwait) {
        	Intent intent = new Intent(context, ThinkNewListActivity.class);
            startActivity(intent);
        } else if (arg0 == llSchool) {
        	Intent intent = new Intent(context, TheSchoolActivity.class);
        	startActivity(intent);
        } else if (arg0 == llAlliance) {
        	Intent intent = new Intent(context, AllianceShopActivity.class);
        	startActivity(intent);
        } else if (arg0 == llRecommendFine) {
        	Intent intent = new Intent(context, ShopRecommendRecordActivity.class);
        	startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = R.layout.activity_find_new;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs after super.onNewIntent, for example when an existing instance receives the intent
        // that FindCityActivity's right button sends.
        sysApp.clearTempAct();
    }
}
