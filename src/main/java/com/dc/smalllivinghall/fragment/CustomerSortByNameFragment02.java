/*
 * Shows the same letter-grouped user list as CustomerSortByNameFragment, but each row and each
 * letter header has a checkbox. Check state lives in selection, a SparseBooleanArray keyed by list
 * position, which setData resets to false for every row. A row checkbox writes its own position
 * into selection, and a header checkbox writes every position in its letter's range. Both then
 * call notifyDataSetChanged, so all rows redraw from selection. getSelectionUserIds reads the same
 * map to join the ids of selected users with "&", checkAll overwrites every entry, and tapping a
 * row opens the chat as in the plain list.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.TalkOnline02Activity;
import com.dc.smalllivinghall.adapter.BaseSortAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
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
 * 根据字母排序的好友列表,与CustomerSortByNameFragment的区别是，这个列表带有checkbox
 * 
 */
public class CustomerSortByNameFragment02 extends Fragment implements
		AdapterView.OnItemClickListener {

	private ListView lvData;
	private BaseSortAdapter sortAdapter = null;
	private BaseActivity context;
	private CharacterParser characterParser = CharacterParser.getInstance();
	private List<SortModel> sortData = new ArrayList<SortModel>();
	private Map<String, Integer> countOfLetter = new HashMap<>();// Map<字母,该字母条目总数>
	
	// 保存每个checkbox的状态 ,Map<ListView索引,被选中与否>
	private SparseBooleanArray selection = new SparseBooleanArray();

	public void refresh(List<VSimpleUser> userData) {
		setData(userData);
		sortAdapter.notifyDataSetChanged();
	}

	private void setData(List<VSimpleUser> userData) {
		sortData.clear();
		countOfLetter.clear();
		// selection is cleared along with the other collections, so entries from a longer earlier
		// list do not linger.
		selection.clear();
		for (int i = 0; i < userData.size(); i++) {

			SortModel sortModel = new SortModel();
			sortModel.setItemData(userData.get(i));

			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(userData.get(i)
					.getTrueName());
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
				sortModel.setSortLetters("#");
				countOfLetter.put("#", countOfLetter.containsKey("#") ? countOfLetter.get("#") + 1 : 1);
			}

			// 初始化每个条目的checkbox的状态
			selection.put(i, false);

			// sortData and selection both get index i in this loop, so selection's keys are
			// exactly the row positions 0..n-1. getSelectionUserIds and checkAll rely on this by
			// looping i up to selection.size().
			sortData.add(sortModel);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		context = (BaseActivity) getActivity();
		View root = inflater.inflate(R.layout.fragment_sort_by_name02, null,
				false);
		context.reMeasureAll(root);
		lvData = (ListView) root.findViewById(R.id.lvData);
		sortAdapter = new BaseSortAdapter(context, sortData,
				R.layout.item_list_sort_name02) {
			private MyImageLoader imgLoader = null;

			@Override
			public void obtainView(final int position, ViewHolder viewHolder) {
				SortModel sortItem;
				VSimpleUser item;// item是sortModel的实体数据

				TextView tvWord, tvName, tvCardType, tvTotalConsume, tvAddress, tvCount;// 字母条，姓名，卡类型，总消费金额，住所;以及字母tab后面的条目总数
				CheckBox cbCheckItem, cbCheckCategory;// 每个条目与每个字母条下辖条目总选中与否的状态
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
				cbCheckItem = (CheckBox) viewHolder.getView(R.id.cbCheckItem);
				tvCount = (TextView) viewHolder.getView(R.id.tvCount);
				cbCheckCategory = (CheckBox) viewHolder
						.getView(R.id.cbCheckCategory);
				llCategory = (LinearLayout) viewHolder.getView(R.id.llCategory);
				ivHeaderImg = (ImageView) viewHolder.getView(R.id.ivHeaderImg);

				int section = getSectionForPosition(position);
				if (position == getPositionForSection(section)) {
					llCategory.setVisibility(View.VISIBLE);
					tvWord.setText(sortItem.getSortLetters());
					tvCount.setText("(" + countOfLetter.get(sortItem.getSortLetters()).intValue() + getString(R.string.person_unit) + ")");
				} else {
					llCategory.setVisibility(View.GONE);
				}

				if (imgLoader == null) {
					imgLoader = context.getImgLoader();
				}

				if (!StringHelper.isBlank(item.getHeadImg())) {
					imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
							+ item.getHeadImg(), ivHeaderImg);
				} else {
					ivHeaderImg.setImageDrawable(null);
				}

				// 复选框状态控制
				final int selectionIndex = position;
				// 获取字母条下属条目的index范围
				int startPostion = getStartPosition(sortItem.getSortLetters());
				// The code uses these as an inclusive range of row positions for this row's
				// letter. They are read inside the listeners below, so they must stay effectively
				// final.
				int endPostion = getEndPosition(sortItem.getSortLetters());
				// 初始化该字母总checkbox的选中状态
				cbCheckCategory.setChecked(false);
				// 如果当前遍历到的字母条下辖的全部条目都被选中，则更正checkbox状态
				for (int i = startPostion; i <= endPostion; i++) {
					// The header box ends up checked only if every position in the range is true;
					// the first false one breaks out. For example, with range 3..5, positions 3
					// and 4 true and 5 false, it stays unchecked.
					if (!(selection.get(i))) {
						cbCheckCategory.setChecked(false);
						break;
					} else {
						cbCheckCategory.setChecked(true);
					}
				}

				// 当前条目的选中状态
				cbCheckItem.setChecked(selection.get(position));
				// An OnClickListener is used, not a checked-change listener, so the programmatic
				// setChecked calls above do not write back into selection.
				cbCheckItem.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// By the time onClick runs, the CheckBox has already toggled, so
						// isChecked() gives the new state for this row's captured position.
						selection.put(selectionIndex, cbCheckItem.isChecked());
						// The redraw recomputes the section header box, which may now need to
						// become checked or unchecked.
						notifyDataSetChanged();
					}
				});
				
				// 字母条目所有checkbox全选/全不选
				cbCheckCategory.setOnClickListener(new View.OnClickListener() {
					// For example, checking the "L" header whose range is 2..4 sets positions 2, 3
					// and 4 to the header's new state.
					public void onClick(View v) {
						for (int i = startPostion; i <= endPostion; i++) {
							selection.put(i, cbCheckCategory.isChecked());
						}
						notifyDataSetChanged();
					}
				});

				tvName.setText(item.getTrueName());
				tvAddress.setText(item.getProvince());
				tvCardType.setText(item.getTypeName());
				tvTotalConsume.setText(item.getConsumeTotal() == null ? ""
						: item.getConsumeTotal() + "");
			}
		};

		lvData.setAdapter(sortAdapter);
		lvData.setOnItemClickListener(this);

		return root;
	}

	/**
	 * 跳转到指定字母条目
	 */
	public void scrollToPosition(String letter) {
		// Unlike the plain list, there are no null checks here, so this must be called after
		// onCreateView. A result of -1 means no row has that letter.
		int position = sortAdapter.getPositionForSection(letter.charAt(0));
		if (position != -1) {
			lvData.setSelection(position);
		}
	}

	/**
	 * 获得所有选中好友的ids字符串
	 * @return String idsString
	 */
	public String getSelectionUserIds() {
		SortModel model;
		VSimpleUser item;
		String result = "";
		// The loop relies on selection's keys running from 0 to size-1, and reads each selected
		// row's user back from the list by that same position.
		for (int i = 0; i < selection.size(); i++) {
			if (selection.get(i)) {
				model = (SortModel) lvData.getItemAtPosition(i);
				item = (VSimpleUser) model.getItemData();
				// For example, selected ids 5 and 9 build "5&9&", and the trim below gives "5&9".
				// If nothing is selected, the result stays an empty string.
				result += item.getUserId().intValue() + "&";
			}
		}
		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * 所有选中状态 
	 */
	public void checkAll(boolean checkState) {
		// Overwrites every row position with the same state, then redraws, so the header boxes
		// follow the new state.
		for (int i = 0; i < selection.size(); i++) {
			selection.put(i, checkState);
		}
		sortAdapter.notifyDataSetChanged();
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
			intent.putExtra("data", user);
			startActivity(intent);
		}
	}
}
