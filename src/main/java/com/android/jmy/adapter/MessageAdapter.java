/*
 * Shows a list of IM messages in a list view, using the right-side layout for messages the
 * logged-in user sent and the left-side layout for messages sent to that user. Each inflated row
 * is tagged with its side, so a recycled row is reused only when its side matches and is otherwise
 * inflated anew. Subclasses fill the row through a view holder in onCreateRightView or
 * onCreateLeftView.
 */
package com.android.jmy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import java.util.List;

public abstract class MessageAdapter extends BaseAdapter {
	private BaseActivity context = null;
	private List<GotyeMessage> data = null;
	private int leftLayoutId = -1;
	private int rightLayoutId = -1;

	public MessageAdapter(BaseActivity context, List<GotyeMessage> data,
			int leftLayoutId, int rightLayoutId) {
		this.context = context;
		this.data = data;
		this.leftLayoutId = leftLayoutId;
		this.rightLayoutId = rightLayoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GotyeMessage item = data.get(position);
		// 与此在整个登录过程中都保持不变，表示自己
        GotyeUser loginImUser = context.sysApp.loginImUser;
        // 此消息发送端
		GotyeUser sender = (GotyeUser) item.getSender();
		// 此消息的接收端
		GotyeUser receiver = (GotyeUser) item.getReceiver();
		
		String loginName = loginImUser.getName();
		String nameSender = sender.getName();
		String nameReceiver = receiver.getName();
		
		// Users are matched by name: a sender match picks the right side, and otherwise a receiver
		// match picks the left side.
		if (loginName.equals(nameSender)) {
			// A recycled row tagged "left" cannot show a sent message, so a fresh right-side row
			// is inflated and tagged. The tag lookup expects every recycled row to have been
			// tagged by this method.
			if (convertView == null
					|| convertView.getTag(R.id.im_position_flag).toString()
							.equals("left")) {
				convertView = context.inflater.inflate(rightLayoutId, parent,
						false);
				convertView.setTag(R.id.im_position_flag, "right");
				context.reMeasureAll(convertView);
			}

			ViewHolder holder = ViewHolder.getHolder(convertView);
			onCreateRightView(position, holder);
		} else if (loginName.equals(nameReceiver)) {
			// This mirrors the sender case: a row tagged "right" is replaced by a fresh left-side
			// row.
			if (convertView == null
					|| convertView.getTag(R.id.im_position_flag).toString()
							.equals("right")) {
				convertView = context.inflater.inflate(leftLayoutId, parent,
						false);
				convertView.setTag(R.id.im_position_flag, "left");
				context.reMeasureAll(convertView);
			}

			ViewHolder holder = ViewHolder.getHolder(convertView);
			onCreateLeftView(position, holder);
		}

		return convertView;
	}

	/*********************************************************************************/
	// abstracted method
	public abstract void onCreateLeftView(int position, ViewHolder holder);

	public abstract void onCreateRightView(int position, ViewHolder holder);
}
