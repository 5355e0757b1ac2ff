/*
 * An abstract list dialog where a subclass decides how each row looks and what a click does. The
 * MyAdapter built in either constructor forwards each row binding to onViewCreate. onItemClick
 * calls clickItem and then always dismisses, so one selection closes the dialog. Title and data
 * must be in place before the dialog is shown, because onCreate reads them once.
 */
package com.dc.smalllivinghall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;

import java.util.List;

public abstract class SelectChooseDialog extends Dialog implements
		AdapterView.OnItemClickListener {

	private BaseActivity context;
	private TextView tvTitle;
	private ListView lvData;

	/**
	 * Held so onCreate can refuse to build when it is null; MyAdapter receives the same list.
	 */
	private List<? extends Object> data;
	private MyAdapter adapter;
	
	private String title;

	public SelectChooseDialog(BaseActivity context,
			List<? extends Object> data, int itemLayoutRes) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.data = data;
		// Anonymous adapter that routes every row's binding to the subclass through onViewCreate.
		this.adapter = new MyAdapter(context, data, itemLayoutRes) {

			@Override
			public void obtainView(int position, ViewHolder holder) {
				onViewCreate(position, holder);
			}

		};
	}
	
	public SelectChooseDialog(BaseActivity context, int style, 
			List<? extends Object> data, int itemLayoutRes) {
		super(context, style);
		this.context = context;
		this.data = data;
		this.adapter = new MyAdapter(context, data, itemLayoutRes) {

			@Override
			public void obtainView(int position, ViewHolder holder) {
				onViewCreate(position, holder);
			}

		};
	}
	
	/**
	 * Overloads Dialog's setTitle. It only stores the text, which onCreate applies, so a call
	 * after showing does not update the view.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With a null context or data, nothing is inflated and the dialog dismisses itself at
		// once.
		if (context != null && data != null) {
			FrameLayout realRoot = new FrameLayout(context);
			realRoot.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			View root = context.getLayoutInflater().inflate(R.layout.dialog_select_choose, realRoot);
			setContentView(root);
			
			tvTitle = (TextView) root.findViewById(R.id.tvSceneTitle);
			lvData = (ListView) root.findViewById(R.id.lvData);
			
			if(title != null)
				tvTitle.setText(title);
			
			context.reMeasureAll(root);
			lvData.setAdapter(adapter);
			lvData.setOnItemClickListener(this);
		} else {
			dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		clickItem(parent, view, position, id);
		// Runs after clickItem, so the handler still sees the open dialog and list.
		dismiss();
	}
	
	public abstract void clickItem(AdapterView<?> parent, View view, int position,
			long id);

	public abstract void onViewCreate(int position, ViewHolder holder);

}
