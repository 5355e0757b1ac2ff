/*
 * Builds a list of users grouped by letter. setData turns each user into a SortModel, tagged with
 * the upper-cased first letter of the pinyin of the user's true name, or "#" when that letter is
 * not A–Z, and counts the entries for each tag in countOfLetter. The anonymous BaseSortAdapter
 * reads the same sortData and countOfLetter to draw rows, and puts a letter header with its count
 * above the first row of each section. Tapping a row marks that user's messages as read and opens
 * the chat screen. scrollToLocation moves the list to a letter's first row and scrolls an outer
 * ScrollView to it.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.TalkOnline02Activity;
import com.dc.smalllivinghall.adapter.BaseSortAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;
import com.dc.smalllivinghall.pingyin.CharacterParser;
import com.dc.smalllivinghall.pingyin.SortModel;
import com.gotye.api.GotyeUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 根据字母排序的好友列表
 * 
 */
public class CustomerSortByNameFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private MyListView lvData;
	private BaseSortAdapter sortAdapter = null;
	private BaseActivity context;
	private CharacterParser characterParser = CharacterParser.getInstance();
	private List<SortModel> sortData = new ArrayList<SortModel>();
	/**
	 * Keys are the sort tags ("A" to "Z" or "#"). The values feed the "(n...)" text in section
	 * headers, and the map is rebuilt from scratch on every setData.
	 */
	private Map<String, Integer> countOfLetter = new HashMap<>();// Map<字母,该字母条目总数>

	/**
	 * sortAdapter is only created in onCreateView, so this needs the view to exist before it is
	 * called.
	 */
	public void refresh(List<VSimpleUser> userData) {
		setData(userData);
		sortAdapter.notifyDataSetChanged();
	}

	private void setData(List<VSimpleUser> userData) {
		// The lists are cleared in place rather than replaced because the adapter was constructed
		// with this same sortData reference.
		sortData.clear();
		countOfLetter.clear();
		for (int i = 0; i < userData.size(); i++) {

			SortModel sortModel = new SortModel();
			sortModel.setItemData(userData.get(i));

			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(userData.get(i)
					.getTrueName());
			// Only the first pinyin character is used; for example, pinyin "zhang" gives "Z". An
			// empty pinyin string would make substring(0, 1) throw.
			String sortString = pinyin.substring(0, 1).toUpperCase(
					Locale.getDefault());

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortString = sortString.toUpperCase(Locale.getDefault());
				sortModel.setSortLetters(sortString);
				// 统计该词条数目
				if (countOfLetter.containsKey(sortString)) {
					countOfLetter.put(sortString,
							countOfLetter.get(sortString) + 1);
				} else {
					countOfLetter.put(sortString, 1);
				}
			} else {
				// Any entry whose first character is not A–Z goes under "#". Entries under "#" are
				// counted in countOfLetter too.
				sortModel.setSortLetters("#");
				countOfLetter.put("#", countOfLetter.containsKey("#")
						? countOfLetter.get("#") + 1 : 1);
			}

			// sortData keeps the order of userData; no sorting happens in this method.
			sortData.add(sortModel);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The host activity must be a BaseActivity, or this cast throws.
		context = (BaseActivity) getActivity();
		View root = inflater.inflate(R.layout.fragment_sort_by_name, null,
				false);
		context.reMeasureAll(root);
		lvData = (MyListView) root.findViewById(R.id.lvData);
		sortAdapter = new BaseSortAdapter(context, sortData,
				R.layout.item_list_sort_name01) {
			private MyImageLoader imgLoader = null;

			@Override
			public void obtainView(final int position, ViewHolder viewHolder) {
				SortModel sortItem;
				VSimpleUser item;// item是sortModel的实体数据
				TextView tvWord, tvName, tvCardType, tvTotalConsume, tvAddress, tvCount;// 字母条，姓名，卡类型，总消费金额，住所;以及字母tab后面的条目总数
				LinearLayout llCategory;// 包含字母与其下属条目总数
				ImageView ivHeaderImg;// 头像
				sortItem = (SortModel) getItem(position);
				item = (VSimpleUser) sortItem.getItemData();

				tvWord = (TextView) viewHolder.getView(R.id.tvWord);
				tvAddress = (TextView) viewHolder.getView(R.id.tvAddress);
				tvName = (TextView) viewHolder.getView(R.id.tvName);
				tvCardType = (TextView) viewHolder.getView(R.id.tvCardType);
				tvTotalConsume = (TextView) viewHolder
						.getView(R.id.tvTotalConsume);
				tvCount = (TextView) viewHolder.getView(R.id.tvCount);
				llCategory = (LinearLayout) viewHolder.getView(R.id.llCategory);
				ivHeaderImg = (ImageView) viewHolder.getView(R.id.ivHeaderImg);

				// The header shows only on the row that starts its section. The explicit GONE in
				// the other branch matters when row views are reused, so a reused row does not
				// keep a stale header.
				int section = getSectionForPosition(position);
				if (position == getPositionForSection(section)) {
					llCategory.setVisibility(View.VISIBLE);
					tvWord.setText(sortItem.getSortLetters());
					// setData puts a count for every tag it assigns, so get() finds a value here.
					// For example, three "Z" names show "(3" plus the person_unit string plus ")".
					tvCount.setText("("
							+ countOfLetter.get(sortItem.getSortLetters()).intValue()
							+ getString(R.string.person_unit) + ")");
				} else {
					llCategory.setVisibility(View.GONE);
				}

				// The loader is fetched from the activity once, on the first row drawn, and then
				// reused for all later rows.
				if (imgLoader == null) {
					imgLoader = context.getImgLoader();
				}

				// A non-blank path is appended to NetHelper.getBaseUrl(). A blank path clears the
				// drawable, so a reused view does not keep another user's avatar.
				if (!StringHelper.isBlank(item.getHeadImg())) {
					imgLoader.displayImgAsRound(
							NetHelper.getBaseUrl() + item.getHeadImg(),
							ivHeaderImg);
				} else {
					ivHeaderImg.setImageDrawable(null);
				}

				tvName.setText(item.getTrueName());
				tvAddress.setText(item.getProvince());
				tvCardType.setText(item.getTypeName());
				// A null total shows as empty text instead of the string "null".
				tvTotalConsume.setText(item.getConsumeTotal() == null ? ""
						: item.getConsumeTotal() + "");
			}
		};

		lvData.setAdapter(sortAdapter);
		lvData.setOnItemClickListener(this);

		return root;
	}

	/**
	 * Does nothing if the view is not yet created. The letter's first char is passed as the
	 * section; -1 means no row has that letter. For example, if the selected row's top is at 900
	 * in the window, svScroll.getBottom() is 800 and the row is 100 high, the ScrollView scrolls
	 * to y = 200.
	 */
	public void scrollToLocation(ScrollView svScroll, String letter) {
		if (sortAdapter != null && lvData != null) {
			int position = sortAdapter.getPositionForSection(letter.charAt(0));
			if (position != -1) {
				lvData.setSelection(position);
				int[] location = new int[2];
				// getSelectedView can return null, in which case only the list selection changes
				// and the outer ScrollView stays put.
				View selectionView = lvData.getSelectedView();
				if (selectionView != null) {
					selectionView.getLocationInWindow(location);
					svScroll.scrollTo(0, location[1] - svScroll.getBottom()
							+ selectionView.getHeight());
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lvData) {
			SortModel item = (SortModel) lvData.getItemAtPosition(position);
			VSimpleUser user = (VSimpleUser) item.getItemData();

			// 标志已阅读
			context.sysApp.imOper.markMessageAsRead(new GotyeUser(user
					.getUserName()));
			// 会话
			Intent intent = new Intent(context, TalkOnline02Activity.class);
			// Passing the VSimpleUser object as an extra requires it to be Serializable or
			// Parcelable.
			intent.putExtra("data", user);
			startActivity(intent);
		}
	}
}
