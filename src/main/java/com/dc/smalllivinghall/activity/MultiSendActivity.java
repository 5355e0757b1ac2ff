/*
 * Lets the user pick customers and either send each one an instant message or submit a
 * recommendation of a product, scene, skill or issue to them. initData reads four optional ids
 * from the launching Intent and fixes currentType. loadViews uses currentType for the button
 * label, and click uses it to choose the send path. On creation the customer list is requested;
 * the network callback counts normal and VIP customers, fills userMapping and hands the list to
 * the name-sorted fragment, whose selection later supplies the recipient ids. A ViewPager switches
 * between the name-sorted and money-sorted fragments, and the page listener keeps the tab colours
 * and the letter side bar in step.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.jmy.listenner.BaseImCallBack;
import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.fragment.CustomerSortByMoneyFragment02;
import com.dc.smalllivinghall.fragment.CustomerSortByNameFragment02;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.pingyin.SideBar;
import com.gotye.api.GotyeUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 群发消息
 *
 */
public class MultiSendActivity extends BaseActivity {
	private LinearLayout llSortByMoney;
	private TextView tvVipCount;
	private ViewPager vpSortBlock;
	private TextView tvLineSortByMoney;
	private LinearLayout llSortByName;
	private SideBar sbPinyin;
	private TextView tvNormalCount;
	private CheckBox cbCheckAll;
	private TextView tvDialog;
	private EditText etContent;
	private Button btnSend;
	private TextView tvLineSortByName;
	private BaseHeader header;
	
	/**
	 * Ids from the launching Intent; -1 means the extra was absent, and it is also the value the
	 * type choice in initData tests against.
	 */
	private int productId = -1;
	private int sceneId = -1;
	private int skillId = -1;
	private int issueId = -1;
	/**
	 * Picks which send path click takes; it holds one of the TYPE_ constants below and is set in
	 * initData.
	 */
	private int currentType = TYPE_MULTISEND;
	
	public static final int TYPE_MULTISEND = 1;//消息群发
	public static final int TYPE_RECOMMEND_SCENE = 2;//场景推荐
	public static final int TYPE_RECOMMEND_PRODUCT = 3;//商品推荐
	public static final int TYPE_RECOMMEND_SKILL = 4;//技术推荐
	public static final int TYPE_RECOMMEND_ISSUE = 5;//问题推荐
	
	/**
	 * Page order matters: index 0 is the name-sorted fragment and index 1 the money-sorted one,
	 * matching the setCurrentItem calls in click and the cases in onPageSelected.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private CustomerSortByNameFragment02 f01 = null;
	private CustomerSortByMoneyFragment02 f02 = null;
	
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.multi_send))
										.visibleRightBtn(false);
		Intent intent = getIntent();
		productId = intent.getIntExtra("product_id", -1);
		sceneId = intent.getIntExtra("scene_id", -1);
		skillId = intent.getIntExtra("skill_id", -1);
		issueId = intent.getIntExtra("issue_id", -1);
		
		f01 = new CustomerSortByNameFragment02();
		f02 = new CustomerSortByMoneyFragment02();
		fragments.add(f01);
		fragments.add(f02);
		
		// The first id present wins, in the order product, scene, skill, issue; for example an
		// Intent with scene_id 7 and skill_id 3 yields TYPE_RECOMMEND_SCENE, and one with none of
		// the four yields TYPE_MULTISEND.
		if(productId != -1){
			currentType = TYPE_RECOMMEND_PRODUCT;
		}else if(sceneId != -1){
			currentType = TYPE_RECOMMEND_SCENE;
		}else if(skillId != -1){
			currentType = TYPE_RECOMMEND_SKILL;
		}else if(issueId != -1){
			currentType = TYPE_RECOMMEND_ISSUE;
		}else{
			currentType = TYPE_MULTISEND;
		}
	}
	
	@Override
	protected void loadViews() {
		llSortByMoney = (LinearLayout) findViewById(R.id.llSortByMoney);
		tvVipCount = (TextView) findViewById(R.id.tvVipCount);
		vpSortBlock = (ViewPager) findViewById(R.id.vpSortBlock);
		tvLineSortByMoney = (TextView) findViewById(R.id.tvLineSortByMoney);
		llSortByName = (LinearLayout) findViewById(R.id.llSortByName);
		sbPinyin = (SideBar) findViewById(R.id.sbPinyin);
		tvNormalCount = (TextView) findViewById(R.id.tvNormalCount);
		cbCheckAll = (CheckBox) findViewById(R.id.cbCheckAll);
		tvDialog = (TextView) findViewById(R.id.tvDialog);
		etContent = (EditText) findViewById(R.id.etContent);
		btnSend = (Button) findViewById(R.id.btnSend);
		tvLineSortByName = (TextView) findViewById(R.id.tvLineSortByName);
		
		// Lets the side bar show the touched letter in tvDialog.
		sbPinyin.setTextView(tvDialog);
		
		// Reads currentType, so initData has to have run before this method.
		if(currentType == TYPE_MULTISEND){
			btnSend.setText(getString(R.string.send));
		}else{
			btnSend.setText(getString(R.string.recommend));
		}
	}
	
	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		llSortByName.setOnClickListener(this);
		llSortByMoney.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		vpSortBlock.setOnPageChangeListener(new FragmentPagerChangeListener());
		// The check-all box and the letter side bar both act on f01, whichever page is showing.
		cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				f01.checkAll(isChecked);
			}
		});
		
		sbPinyin.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				f01.scrollToPosition(s);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class has the layout id while it creates the
		// activity; vpSortBlock is used right after that call, so the views must be bound by then.
		contentViewId = R.layout.activity_multi_send;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		
		vpSortBlock.setAdapter(new SortFragmentAdapter(getSupportFragmentManager(), fragments));
		//请求所有客户数据
		request(NetHelper.getBaseAddress() + "sm_getAllCustomer.shtml", null, netCallBack, VSimpleUser.class);
	}
	
	@Override
	protected void click(View view) {
		// Views are matched by identity; the send button reads the message text and routes it by
		// currentType, so the same button either sends IM messages or submits a recommendation
		// request.
		if(view == header.btnBack){
			finish();
		}else if(view == llSortByName){
			vpSortBlock.setCurrentItem(0);
		}else if(view == llSortByMoney){
			vpSortBlock.setCurrentItem(1);
		}else if(view == btnSend){
			String msg = etContent.getText().toString();
			
			if(currentType == TYPE_MULTISEND){
				multiSend(msg);
			}else if(currentType == TYPE_RECOMMEND_SCENE){
				recommendScene(msg);
			}else if(currentType == TYPE_RECOMMEND_PRODUCT){
				recommendProduct(msg);
			}else if(currentType == TYPE_RECOMMEND_SKILL){
				recommendSkill(msg);
			}else if(currentType == TYPE_RECOMMEND_ISSUE){
				recommendIssue(msg);
			}
		}
	}
	
	// ==================================
	// 网络数据请求
	// ==================================
	private List<VSimpleUser> allUsers = new ArrayList<>();
	/**
	 * Maps user id to customer so multiSend can turn the selected ids back into IM user names.
	 */
	private SparseArray<VSimpleUser> userMapping = new SparseArray<>();
	private int normalCount = 0;
	private int vipCount = 0;
	/**
	 * Shared by the customer-list request and all four recommendation requests; the branch is
	 * picked by which endpoint name the request URL contains.
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		public void success(Object data,String url,int start,int limit,int totalNum) {
			
			if(url.contains("sm_getAllCustomer.shtml")){//客户数据
				List<VSimpleUser> realData = (List<VSimpleUser>) data;
				allUsers.clear();
				
				// Both counters are reset before recounting so a repeated response does not add to
				// the old totals.
				normalCount = 0;
				vipCount = 0;
				allUsers.addAll(realData);
				for(int i = 0; i < allUsers.size(); i++){
					VSimpleUser item = allUsers.get(i);
					userMapping.put(item.getUserId(), item);
					// A customer counts as normal when it has neither a card type nor a non-blank
					// type name; e.g. cardType null with typeName "" is normal, while cardType
					// null with any non-blank typeName counts as VIP.
					if(item.getCardType() == null && StringHelper.isBlank(item.getTypeName())){
						normalCount++;
					}else{
						vipCount++;
					}
				}
				tvVipCount.setText(String.valueOf(vipCount));
				tvNormalCount.setText(String.valueOf(normalCount));
				
				// The list goes to the name-sorted fragment f01, whose selection later drives
				// every send path.
				f01.refresh(allUsers);
			}else if(url.contains("sm_recommendScene.shtml")){//场景推荐
				MultiSendActivity.this.toastMsg(getString(R.string.recommend_scene_success));	
			}else if(url.contains("sm_recommendProduct.shtml")){//商品推荐
				MultiSendActivity.this.toastMsg(getString(R.string.recommend_product_success));	
			}else if(url.contains("sm_recommendSkill.shtml")){//技术推荐
				MultiSendActivity.this.toastMsg(getString(R.string.recommend_skill_success));	
			}else if(url.contains("sm_recommendIssue.shtml")){//问题推荐
				MultiSendActivity.this.toastMsg(getString(R.string.recommend_issue_success));	
			}
		};
	};
	
	// ===========================
	// 用户行为方法
	// ===========================
	/**
	 * im消息群发
	 */
	public void multiSend(String msg){
		// A blank message is rejected before the selection is looked at; otherwise an empty
		// selection is rejected next.
		if(StringHelper.isBlank(msg)){
			MultiSendActivity.this.toastMsg(getString(R.string.message_no_null));	
		}else{
			String ids = f01.getSelectionUserIds();
			if(StringHelper.isBlank(ids)){
				MultiSendActivity.this.toastMsg(getString(R.string.no_customer_selected));
				return;
			}
			// The selection string joins user ids with '&'; for example "12&35" sends two separate
			// text messages, one to the IM user named by customer 12's user name and one to
			// customer 35's.
			String[] ids2 = ids.split("&");
			for(int i = 0; i < ids2.length; i++){
				int id = Integer.parseInt(ids2[i]);
				VSimpleUser user = userMapping.get(id);
				GotyeUser imUser = new GotyeUser(user.getUserName());
				
				// Each send reports back through imCallBack; this path shows no success toast.
				sysApp.imOper.sendTextMessage(sysApp.loginImUser, imUser, msg, imCallBack);
			}
		}
	}
	
	/**
	 * 场景推荐
	 */
	public void recommendScene(String msg){
		// Unlike multiSend, the recommendation methods pass the ids string and message on as
		// given, and success is reported by the matching toast in netCallBack.
		String ids = f01.getSelectionUserIds();
		
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("ids", ids);
		// The id parameter name differs per endpoint: sceneid here, and proid, cid and pid in the
		// other three methods.
		params.put("sceneid", sceneId + "");
		params.put("msg", msg);
		
		request(NetHelper.getBaseAddress() + "sm_recommendScene.shtml", params, netCallBack, null);
	}
	
	/**
	 * 商品推荐
	 */
	public void recommendProduct(String msg){
		String ids = f01.getSelectionUserIds();
		
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("ids", ids);
		params.put("proid", productId + "");
		params.put("msg", msg);
		
		request(NetHelper.getBaseAddress() + "sm_recommendProduct.shtml", params, netCallBack, null);
	}
	
	/**
	 * 技术推荐
	 */
	public void recommendSkill(String msg){
		String ids = f01.getSelectionUserIds();
		
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("ids", ids);
		params.put("cid", skillId + "");
		params.put("msg", msg);
		
		request(NetHelper.getBaseAddress() + "sm_recommendSkill.shtml", params, netCallBack, null);
	}
	
	/**
	 * 问题推荐
	 */
	public void recommendIssue(String msg){
		String ids = f01.getSelectionUserIds();
		
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("ids", ids);
		params.put("pid", issueId + "");
		params.put("msg", msg);
		
		request(NetHelper.getBaseAddress() + "sm_recommendIssue.shtml", params, netCallBack, null);
	}
	
	//===========================
	//回调类
	//===========================
	private BaseImCallBack imCallBack = new BaseImCallBack(){

		@Override
		public void onCallBack(String methodName, int code, Object[] param) {
			// A sendMessage failure, meaning a non-zero code, is turned into readable text and
			// logged; other method names and code 0 are ignored.
			if(methodName.equals("sendMessage")){
				if(code != 0){
					String errorCode = getCodeInfo(context, code);
					logger.e(errorCode);
				}
			}
		}
		
	};
	
	//===========================
	//辅助内部类
	//===========================
	/**
	 * viewPager适配器
	 */
	private class SortFragmentAdapter extends FragmentPagerAdapter{
		private List<Fragment> fragments = null;
		
		/**
		 * Keeps a reference to the activity's fragment list, so page positions follow its order.
		 */
		public SortFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			// Returns 0 when no list was given rather than failing.
			return this.fragments == null ? 0 : this.fragments.size();
		}
	}
	
	/**
	 * viewPager切换listener
	 */
	private class FragmentPagerChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int tag) {
			// Page 0 highlights the name tab and shows the letter side bar; page 1 highlights the
			// money tab and hides the side bar with INVISIBLE, which keeps its space in the
			// layout; other positions change nothing.
			switch (tag) {
			case 0:
				tvLineSortByName.setTextColor(getColor(R.color.main_blue));
				tvLineSortByMoney.setTextColor(getColor(R.color.gray02));
				sbPinyin.setVisibility(View.VISIBLE);
				break;
			case 1:
				tvLineSortByName.setTextColor(getColor(R.color.gray02));
				tvLineSortByMoney.setTextColor(getColor(R.color.main_blue));
				sbPinyin.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}

}
