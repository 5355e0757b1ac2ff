/*
 * Shows the user's product orders in a paged list that can be pulled to refresh, with a button on
 * each row that cancels the order or opens a comment dialog, depending on the order's state. One
 * BaseNetCallBack handles the list, cancel and comment responses and tells them apart by the
 * request URL. The adapter and the button handler share tempBtn, tempCancelItem and
 * tempBookDetails, so the callbacks know which row's button and order to update. Tapping a row
 * opens MyOrderProductDetailActivity and passes the order's detail id as "b_id".
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.dialog.CommentDialogNoGrade;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.BookDetails;
import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyOrderProductActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private BaseHeader header;
	@InjectView(down = true, pull = true)
	private ListView lvData;
	private List<BookDetails> mBooksList = new ArrayList<BookDetails>();
	/**
	 * Drives the first, next-page and refresh loads of ms_myYyPro; each page comes back through
	 * finish() together with mBooksList and the adapter.
	 */
	PagerManager pm = new PagerManager(context);
	/**
	 * Button of the last pressed row; the cancel branch of the callback relabels it and disables
	 * it.
	 */
	private Button tempBtn;
	/**
	 * Order of the last pressed row. A successful cancel marks it cancelled.
	 */
	private BookDetails tempCancelItem;
	
	/**
	 * Assigned both when a row is bound and when its button is pressed; the comment handler reads
	 * its detail id.
	 */
	BookDetails tempBookDetails;
	@Override
	protected void initData()
	{
		header = new BaseHeader(context).setBackListener().setTitle(
				getString(R.string.my_order_good)).visibleRightBtn(false);
	}
	
	@Override
	protected void loadViews()
	{
		lvData = (ListView) findViewById(R.id.lvData);
	}
	
	@Override
	protected void reMeasure(View root)
	{
		reMeasureAll(root);
	}
	
	@Override
	protected void registerEvent()
	{
		lvData.setOnItemClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.contentViewId = R.layout.activity_my_order_product;
		super.onCreate(savedInstanceState);
		this.sysApp.addTempAct(this);
		// lvData is used right after super.onCreate, so the views are already bound by this point.
		lvData.setAdapter(mOrderProAdapter);
		// The first page is requested with no parameters; the response lands in the ms_myYyPro
		// branch of netCallBack.
		pm.first(NetHelper.getBaseAddress() + "ms_myYyPro.shtml", null,
				netCallBack, BookDetails.class);
	}
	
	@Override
	protected void click(View arg0)
	{
		if (arg0 == header.btnBack)
			finish();
	}
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum)
		{
			// Substring checks pick the branch by endpoint; a response from any other URL is
			// ignored.
			if (url.contains("ms_centYd.shtml"))
			{
				BookDetails result = (BookDetails) data;
				// A null result leaves the button unchanged, but the success toast below is still
				// shown.
				if(result!=null)
				{
					tempBtn.setText(getString(R.string.cancel_already));
					tempBtn.setClickable(false);
					// -1 is the cancelled state, so if this row is rebound it shows "cancelled"
					// instead of offering cancel again.
					tempCancelItem.setDealWith(-1);
				}
				toastMsg(getString(R.string.cancel_order_good_success));
			}else if(url.contains("ms_addYdComment.shtml"))
			{
				toastMsg(getString(R.string.comment_success));
			}
			else if (url.contains("ms_myYyPro.shtml"))
			{
				List<BookDetails> tempBookList = (List<BookDetails>) data;
				Log.e("", "size:" + tempBookList.size());
				pm.finish(mBooksList, tempBookList, mOrderProAdapter);
			}
		}
	};
	
	private MyAdapter mOrderProAdapter = new MyAdapter(context, mBooksList,
			R.layout.item_list_my_order_product)
	{
		private MyImageLoader imageLoader;
		
		@Override
		public void obtainView(int position, ViewHolder holder)
		{
			// 获取一个imageLoader
			if (imageLoader == null)
				imageLoader = getImgLoader();
			ImageView ivGoodImg = (ImageView) holder
					.getView(R.id.ivGoodImg);
			TextView tvGoodName = (TextView) holder.getView(R.id.tvGoodName);
			TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
			TextView tvCount = (TextView) holder.getView(R.id.tvCount);
			TextView tvGetType = (TextView) holder.getView(R.id.tvGetType);
			TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);
			
			TextView tvOrderTime = (TextView) holder
					.getView(R.id.tvOrderTime);
			TextView tvShopAddress = (TextView) holder.getView(R.id.tvShopAddress);
			final Button btnDone = (Button) holder.getView(R.id.btnDone);

			final BookDetails item = (BookDetails) getItem(position);
			tempBookDetails = item;
			Product product = item.getProduct();
			// 显示图片
			String imgUrl = StringHelper.handUrllant(product.getTitleImg());
			if (!StringHelper.isBlank(imgUrl))
			{
				imageLoader.displayImg(
						NetHelper.getBaseUrl() + imgUrl, ivGoodImg);
			}
			else
			{
				// Clears the image so that a reused row view does not keep another order's
				// picture.
				ivGoodImg.setImageDrawable(null);
			}
			tvGoodName.setText(product.getProductTitle());
			tvPrice.setText(String.valueOf(product.getProductPrice()));
			tvCount.setText(item.getQty()+"");
			// Receiving mode 1 means pick up at the shop; any other value is shown as home
			// delivery.
			tvGetType.setText(item.getReceivingMode()==1?getString(R.string.go_shop):getString(R.string.send_home));
			tvOrderTime.setText(TimeHelper.getStringByFormat(item.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss"));
			tvCreateTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
			tvShopAddress.setText(item.getAddress());
			//处理状态(-1订单已取消，0、1可取消订单，2可评论)
			final int state = item.getDealWith();
			// States other than -1, 0, 1 and 2 leave the button text as it was last set on this
			// view.
			if(state==-1)
			{
				btnDone.setText(getString(R.string.cancel_already));
				btnDone.setClickable(false);
			}else if(state==0||state==1)
			{
				btnDone.setText(getString(R.string.cancel_order_02));
			}else if(state==2)
			{
				btnDone.setText(getString(R.string.comment));
				btnDone.setClickable(false);
			}

			// Captured as a string for the b_id parameter of the cancel request.
			final String id = item.getDetailsId()+"";
			
			
			// Android's setOnClickListener makes the view clickable again; pressing a state -1
			// button does nothing, because neither branch below matches.
			btnDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Records the pressed row so the cancel callback and comment handler act on
					// this order and this button.
					tempBtn = btnDone;
					tempCancelItem = item;
					tempBookDetails = item;
					if(state==0||state==1)
					{
						LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
						params.put("b_id", id);
						request(NetHelper.getBaseAddress() + "ms_centYd.shtml",
								params, netCallBack, BookDetails.class);
					}else if(state==2)
					{
						// The dialog reports the entered text through commentCallBack.
						CommentDialogNoGrade dialog = new CommentDialogNoGrade(context);
						dialog.setCallBack(commentCallBack);
						dialog.show();
					}
				}
			});
		}
	};
	
	/**
	 * Only message code 1 submits a comment, with the text taken from msg.obj; other codes are
	 * consumed and ignored.
	 */
	private Handler commentCallBack = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				String content = msg.obj.toString();
				// tempBookDetails was set to the pressed row in the button handler just before the
				// dialog opened.
				int id = tempBookDetails.getDetailsId();
				//在这里提交评论数据
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("b_id", id+"");
				params.put("content", content);
				request(NetHelper.getBaseAddress() + "ms_addYdComment.shtml",
						params, netCallBack, CommentsAll.class);
			}
			return true;
		}
	});
	@InjectPullRefresh
	private void pullCallBack(int type)
	{
		// Both pull actions reuse the ms_myYyPro URL with no parameters, matching the first load.
		switch (type)
		{
		// 上拉加载下一页
		case 1:
			pm.nextPage(NetHelper.getBaseAddress() + "ms_myYyPro.shtml", null,
					netCallBack, BookDetails.class);
			break;
		// 下拉刷新
		case 2:
			pm.refresh(NetHelper.getBaseAddress() + "ms_myYyPro.shtml", null,
					netCallBack, BookDetails.class);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// getItemAtPosition returns the BookDetails bound to the tapped row; its detail id becomes
		// the "b_id" extra.
		BookDetails b = (BookDetails) parent.getItemAtPosition(position);
		String _id=b.getDetailsId()+"";
		Intent itIntent = new Intent(this,MyOrderProductDetailActivity.class);
		itIntent.putExtra("b_id",_id);
		startActivity(itIntent);
	}
}
