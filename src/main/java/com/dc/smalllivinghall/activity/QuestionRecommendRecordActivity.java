/*
 * Lists Issue records fetched page by page from the managerselect_userfindIssue.shtml endpoint in
 * a pull-to-refresh ListView. onCreate binds the adapter and asks the PagerManager for the first
 * page, and pull gestures ask it for the next page or a refresh. Each response reaches
 * netCallBack, which hands the new items, the shared returnData list and the adapter to pm.finish.
 * The adapter renders rows from returnData, and a tapped row is turned into a VSimpleIssue and
 * sent to LookForQuestionActivity.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.Issue;
import com.dc.smalllivinghall.model.VSimpleIssue;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionRecommendRecordActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    // 我推荐的问答记录

    @InjectView(pull = true, down = true)
    private ListView lvData;
    private BaseHeader header;
    private PagerManager pm = new PagerManager(context);
    /**
     * Backing list shared by the adapter and pm.finish. It is declared before lvDataAdapter, and
     * Java runs field initializers in textual order, so the adapter is built with this list rather
     * than null.
     */
    private List<Issue> returnData = new ArrayList<Issue>();
    private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm",
            Locale.getDefault());

    @Override
    protected void initData() {
        header = new BaseHeader(context).setBackListener()
                .setTitle(getString(R.string.sm_recommend_question))
                .visibleRightBtn(false);
    }

    @Override
    protected void loadViews() {
        lvData = (ListView) findViewById(R.id.lvData);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {
        lvData.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, and lvData is touched only after that call
        // returns.
        contentViewId = R.layout.activity_question_recommend_record;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);
        lvData.setAdapter(lvDataAdapter);
        // Loads the first page with no extra request parameters, and the result is delivered to
        // netCallBack.
        pm.first(NetHelper.getBaseAddress()
                + "managerselect_userfindIssue.shtml", null, netCallBack,
                Issue.class);
    }

    @Override
    protected void click(View view) {
        if (view == header.btnBack) {
            finish();
        }
    }

    private BaseNetCallBack netCallBack = new BaseNetCallBack() {

        @Override
        public void success(Object data, String url, int start, int limit,
                int totalNum) {
            // Only responses whose URL contains this endpoint name are handled, so a response for
            // any other URL is ignored even if it shares this callback.
            if (url.contains("managerselect_userfindIssue.shtml")) {
                List<Issue> readData = (List<Issue>) data;
                Log.e("", "size:" + readData.size());
                pm.finish(returnData, readData, lvDataAdapter);
            }
        }
    };

    /**
     * Pull-refresh hook keyed by type: 1 requests the next page and 2 a refresh of the same
     * endpoint, while any other value issues no request.
     */
    @InjectPullRefresh
    private void pullCallBack(int type) {
        switch (type) {
            case 1:
                pm.nextPage(
                        NetHelper.getBaseAddress()
                                + "managerselect_userfindIssue.shtml", null,
                        netCallBack, Issue.class);
                break;
            case 2:
                pm.refresh(
                        NetHelper.getBaseAddress()
                                + "managerselect_userfindIssue.shtml", null,
                        netCallBack, Issue.class);
                break;

            default:
                break;
        }
    }

    private MyAdapter lvDataAdapter = new MyAdapter(context, returnData,
            R.layout.item_list_question_recommend_record) {

        @Override
        public void obtainView(int position, ViewHolder holder) {
            Issue item = (Issue) getItem(position);
            ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            TextView tvAsk = (TextView) holder.getView(R.id.tvAsk);
            TextView tvContent = (TextView) holder.getView(R.id.tvContent);
            TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            TextView tvRecommendNum = (TextView) holder
                    .getView(R.id.tvRecommendNum);
            TextView tvClickNum = (TextView) holder.getView(R.id.tvClickNum);
            TextView tvLoveNum = (TextView) holder.getView(R.id.tvLoveNum);

            // The image loader is fetched from the activity on the first row drawn and kept in the
            // adapter's field for later rows.
            if (imgLoader == null) {
                imgLoader = QuestionRecommendRecordActivity.this.getImgLoader();
            }
            String ivImgPath = item.getIssueImg();
            // A blank path starts no load, so the ImageView is cleared instead.
            if (!StringHelper.isBlank(ivImgPath)) {
                imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
                        + ivImgPath, ivImg);
            } else {
                ivImg.setImageDrawable(null);
            }
            
            tvContent.setText(item.getIssueContent());
            tvTime.setText(formater.format(item.getCreatetime()));

            // Counts become text by string concatenation: a recommend count of 4 shows as "4",
            // while the other three are wrapped, so a click count of 12 shows as "(12)". tvPrice
            // is filled from the share count.
            tvRecommendNum.setText(""+item.getRecommendCount());
            tvClickNum.setText("("+item.getClick()+")");
            tvPrice.setText("("+item.getShare()+")");
            tvLoveNum.setText("("+item.getLove()+")");
        }

        private MyImageLoader imgLoader;
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Issue item = (Issue) parent.getItemAtPosition(position);
        // A missing comment count becomes zero, so a null getCommentsCount() passes 0 as the reply
        // count and a count of 7 passes 7.
        Long replyCount = item.getCommentsCount() == null ? 0L : item.getCommentsCount().longValue();
        Intent intent = new Intent(context, LookForQuestionActivity.class);
        // Only the id, content, creation time and reply count are known here, so the two other
        // VSimpleIssue fields are passed as null.
        intent.putExtra(LookForQuestionActivity.INTETN_VSIMPLEISSUE_STR, new VSimpleIssue(item.getIssueId(),
                item.getIssueContent(), item.getCreatetime(), null, null, replyCount));
        startActivity(intent);
    }
}
