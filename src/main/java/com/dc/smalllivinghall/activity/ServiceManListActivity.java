/*
 * Shows a paged list of service staff fetched from cus_comList.shtml with the intent's "type"
 * value, and lets the user switch to a different staff member. onCreate binds the adapter and asks
 * pm for the first page. Pull gestures ask pm for the next page or a refresh with the same
 * parameters. netCallBack tells the two endpoints apart by URL substring. A row tap stores the
 * tapped user in currentOper and opens a dialog. changeCallBack then posts that user's id to
 * cus_changeCom.shtml. Its success replaces the shared login and up users, raises reload flags,
 * starts CustomerMainActivity and closes the registered temporary activities.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 服务人员列表
 */
public class ServiceManListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 头部
	private BaseHeader header;
	// 服务人员列表
	@InjectView(down = true, pull = true)
	private ListView lvServiceMans;
	// 服务人员数据源
	private List<Users> smData = new ArrayList<Users>();
	// 分页管理器
	private PagerManager pm = new PagerManager(context);
	// 列表类型
	private String type;
	// 确认切换服务人员回调
	private Handler changeCallBack = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Only a message with what == 1 sends the switch request; any other message is
			// consumed with no action, because the method always returns true.
			if (msg.what == 1) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				// currentOper is assigned in onItemClick just before the dialog is shown, so this
				// is the id of the row the user tapped.
				params.put("uid", currentOper.getUserId() + "");
				// netCallBack is a field declared further down; it is read only when a message
				// arrives, after every field initializer has run.
				request(NetHelper.getBaseAddress() + "cus_changeCom.shtml", params, netCallBack, Users.class);
			}
			return true;
		}
	});
	// 当前点击用户
	private Users currentOper;

	@Override
	protected void initData() {
		Intent intent=getIntent();
		// type is reused unchanged as the "type" parameter of every list request: the first load,
		// next page and refresh.
		type=intent.getStringExtra("type");
		header = new BaseHeader(context).setTitle(getString(R.string.sm_title)).visibleRightBtn(false).setBackListener();
	}

	@Override
	protected void loadViews() {
		lvServiceMans = (ListView) findViewById(R.id.lvServiceMans);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		lvServiceMans.setOnItemClickListener(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate; lvServiceMans is used right after that call, so the view
		// must already be bound when the base onCreate returns.
		contentViewId = R.layout.activity_service_man_list;
		super.onCreate(savedInstanceState);
		// Registering here lets closeAllTempAct in the switch-success branch close this screen.
		sysApp.addTempAct(this);
		
		lvServiceMans.setAdapter(smDataAdapter);

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("type", type);
		// The page arrives in netCallBack's cus_comList.shtml branch.
		pm.first(NetHelper.getBaseAddress() + "cus_comList.shtml", params, netCallBack, Users.class);
	}

	// 下拉刷新/加载回调函数
	@InjectPullRefresh
	private void pullCallBack(int flag) {
		// Flag 1 requests the following page and flag 2 reloads from the first page; any other
		// flag is ignored.
		switch (flag) {
		case 1:
			// 加载更多数据(下拉)
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("type", type);
			pm.nextPage(NetHelper.getBaseAddress() + "cus_comList.shtml", params, netCallBack, Users.class);
			break;
		case 2:
			// 重新加载数据(上拉)
			params = new LinkedHashMap<String, String>();
			params.put("type", type);
			pm.refresh(NetHelper.getBaseAddress() + "cus_comList.shtml", params, netCallBack, Users.class);
			break;
		}
	}

	// 服务人员数据适配器
	private MyAdapter smDataAdapter = new MyAdapter(context, smData, R.layout.item_list_service_man_list) {
		private Users currentSm = null;
		private MyImageLoader imgLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			if (currentSm == null) {
				currentSm = sysApp.loginUser.getUsersByUpUsers();
			}
			final Users item = (Users) getItem(position);
			final ImageView ivStar05 = (ImageView) holder.getView(R.id.ivStar05);
			final ImageView ivStar04 = (ImageView) holder.getView(R.id.ivStar04);
			final ImageView ivStar03 = (ImageView) holder.getView(R.id.ivStar03);
			final TextView tvServiceManName = (TextView) holder.getView(R.id.tvServiceManName);
			final ImageView ivStar02 = (ImageView) holder.getView(R.id.ivStar02);
			final ImageView ivStar01 = (ImageView) holder.getView(R.id.ivStar01);
			final Button btnOper = (Button) holder.getView(R.id.btnOper);

			// 联系人
			final TextView tvTheContact = (TextView) holder.getView(R.id.tvTheContact);
			// 所属商家
			final TextView tvTheShop = (TextView) holder.getView(R.id.tvTheShop);
			// 服务人员头像
			final ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);

			// 加载头像
			if (imgLoader == null) {
				// Fetched once on the first bind and reused for every later row.
				imgLoader = getImgLoader();
			}
			String headImgPath = item.getHeadImg();
			// Only a non-blank path is loaded; for a blank path ivHead is cleared.
			if (!StringHelper.isBlank(headImgPath)) {
				// The head image is displayed clipped to a round shape.
				imgLoader.displayImgAsRound(headImgPath, ivHead);
			} else {
				ivHead.setImageDrawable(null);
			}

			// 人名
			tvServiceManName.setText(item.getTrueName());
			// 所属商店
			tvTheShop.setText(item.getShop().getStoreName());

			// 明星评级
			int grade = item.getIntegration();
			// The stars are passed in order 01 to 05, so stars[0] in showGrade is ivStar01.
			showGrade(grade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);

			// 联系方式
			tvTheContact.setText(item.getPhone());

			// Ids equal under compareTo mark the row of the currently assigned staff member. Both
			// branches set background, text colour and text, so a recycled row never keeps the
			// other style.
			if (sysApp.upUser.getUserId().compareTo(item.getUserId()) == 0) {
				// 当前服务人员的按钮样式
				btnOper.setBackgroundResource(R.drawable.shape_corner_blue_down);
				btnOper.setTextColor(getColor(R.color.main_blue));
				btnOper.setText(getString(R.string.now_sm));
			} else {
				// 其他服务人员的按钮样式
				btnOper.setBackgroundResource(R.drawable.shape_corner_blue_nor);
				btnOper.setTextColor(getColor(android.R.color.white));
				btnOper.setText(getString(R.string.change_sm));
			}
		}

	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("cus_changeCom.shtml")) {// 切换服务人员
				// The server returns the updated user. upUser is re-derived from it, so later row
				// styling and tap checks compare against the new staff member.
				sysApp.loginUser = (Users)data;
				sysApp.upUser=sysApp.loginUser.getUsersByUpUsers();
				toastMsg(getString(R.string.change_success));
				
				//界面更新标志
				sysApp.isReloadMineMain = true;
				sysApp.isReloadSceneMain = true;
				sysApp.isReloadServiceMain =true;
				sysApp.isReloadShopMain = true;
				
				Intent intent = new Intent(context, CustomerMainActivity.class);
				startActivity(intent);
				// Called after startActivity so the new main screen is already launched when this
				// and the other temporary screens are closed.
				sysApp.closeAllTempAct();
			} else if (url.contains("cus_comList.shtml")) {// 查看服务人员列表
				List<Users> realData = (List<Users>) data;
				// The parsed page is handed to pm together with the backing list and the adapter
				// that displays it.
				pm.finish(smData, realData, smDataAdapter);
			}
		}
	};

	/**
	 * 星级展示
	 * 
	 * @param grade
	 * @param stars
	 */
	private void showGrade(int grade, ImageView... stars) {
		// Grade g lights the first g stars. For example, 3 gives stars 0–2 ic_star_down and stars
		// 3–4 ic_star_nor. Grades 0 and 1 both light one star. Any other value matches no case, so
		// a recycled row keeps its previous stars.
		switch (grade) {
		case 5:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_down);
			stars[3].setImageResource(R.drawable.ic_star_down);
			stars[4].setImageResource(R.drawable.ic_star_down);
			break;
		case 4:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_down);
			stars[3].setImageResource(R.drawable.ic_star_down);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		case 3:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_down);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		case 2:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_nor);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		case 0:
		case 1:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_nor);
			stars[2].setImageResource(R.drawable.ic_star_nor);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == lvServiceMans) {
			final Users item = (Users) parent.getItemAtPosition(position);
			// Tapping the current staff member's own row does nothing; only other rows open the
			// confirmation dialog.
			if (sysApp.upUser.getUserId().compareTo(item.getUserId()) != 0) {
				currentOper = item;
				CustomAlertDialog dialog = new CustomAlertDialog(context);
				// The prompt is the staff member's true name placed between two string resources.
				dialog.setContent(getString(R.string.is_change_01) + item.getTrueName() + getString(R.string.is_change_02));
				dialog.setCallback(changeCallBack);
				dialog.show();
			}
		}
	}

}
