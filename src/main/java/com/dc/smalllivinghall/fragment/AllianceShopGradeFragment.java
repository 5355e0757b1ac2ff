/*
 * Lists a shop's comments with star ratings and lets the user submit a new grade and comment.
 * onCreateView looks up the input views in the host activity, builds a list adapter that draws
 * each comment row, then requests all comments for the "shopId" argument. Star taps set
 * currentGrade and redraw the five input stars through showGrade, which also draws each row's
 * stars. Submitting posts grade, content and shop id through the host activity. Its response
 * reaches the same callback as the list load, which appends whatever list comes back to the rows.
 */
package com.dc.smalllivinghall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.AllianceShopInfoActivity;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VShopcommentsallByuserid;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class AllianceShopGradeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set in onCreateView after loadViews and registerEvent have run.
     */
    private BaseActivity context = null;
    /**
     * Backing list of the adapter; created with the fragment so the adapter can be bound before
     * any response.
     */
    private List<VShopcommentsallByuserid> gradeData = new ArrayList<VShopcommentsallByuserid>();
    /**
     * Bound to lvData in onCreateView; the callback refreshes it after each append.
     */
    private MyAdapter gradeDataAdapter = null;
    private ListView lvData = null;

    // 评价星级
    private int currentGrade = 5;
    private EditText etCommentContent;
    private ImageView ivStar05;
    private ImageView ivStar04;
    private ImageView ivStar03;
    private ImageView ivStar02;
    private ImageView ivStar01;
    private Button btnCommit;

    /**
     * Shared by the comment list request and the grade submission.
     */
    private BaseActivity.BaseNetCallBack netCallBack = null;

    /**
     * Needs an int "shopId" argument (0 if absent); the reply goes to netCallBack, which must
     * already be built.
     */
    public void request() {
        Bundle bd = this.getArguments();
        int shopId = bd.getInt("shopId");

        LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
        data.put("shopId", shopId + "");
        context.request(NetHelper.getBaseAddress() + "storeInformation_shopCommentsAll.shtml", data, netCallBack, VShopcommentsallByuserid.class, false);
    }

    /**
     * 加载控件
     */
    protected void loadViews() {
        // These views are looked up in the activity's view hierarchy, not this fragment's root, so
        // the ids must exist there by the time onCreateView runs; an id that is not found gives
        // null and registerEvent then throws.
        etCommentContent = (EditText) getActivity().findViewById(R.id.etCommentContent);
        ivStar05 = (ImageView) getActivity().findViewById(R.id.ivStar05);
        ivStar04 = (ImageView) getActivity().findViewById(R.id.ivStar04);
        ivStar03 = (ImageView) getActivity().findViewById(R.id.ivStar03);
        ivStar02 = (ImageView) getActivity().findViewById(R.id.ivStar02);
        ivStar01 = (ImageView) getActivity().findViewById(R.id.ivStar01);
        btnCommit = (Button) getActivity().findViewById(R.id.btnCommit);
    }

    /**
     * 事件绑定
     */
    protected void registerEvent() {
        // Every star and the commit button share onClick, which tells them apart by object
        // identity.
        ivStar01.setOnClickListener(this);
        ivStar02.setOnClickListener(this);
        ivStar03.setOnClickListener(this);
        ivStar04.setOnClickListener(this);
        ivStar05.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // 星级评价
        if (view == ivStar01) {
            // Tapping star n sets the grade to n, e.g. ivStar03 gives 3, lighting stars 1 to 3 and
            // dimming 4 and 5; the value stays until the next tap and is what commit sends.
            currentGrade = 1;
            showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
        } else if (view == ivStar02) {
            currentGrade = 2;
            showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
        } else if (view == ivStar03) {
            currentGrade = 3;
            showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
        } else if (view == ivStar04) {
            currentGrade = 4;
            showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
        } else if (view == ivStar05) {
            currentGrade = 5;
            showGrade(currentGrade, ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
        } else if (view == btnCommit) {
            String content = etCommentContent.getText().toString();
            // Blank content is not sent; only a toast is shown.
            if (StringHelper.isBlank(content)) {
                Toast.makeText(getActivity(), getString(R.string.comment_content_not_null), 2).show();
            } else {// 把数据加入键值对中
                LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
                // All values go as strings; grade is 1 to 5, or the starting 5 if no star was
                // tapped.
                data.put("grade", currentGrade + "");
                data.put("content", content);
                data.put("shopId", getArguments().getInt("shopId") + "");
                // Throws ClassCastException if the host is not an AllianceShopInfoActivity.
                AllianceShopInfoActivity activity = (AllianceShopInfoActivity) getActivity();
                // Uses the four-argument request overload; the reply goes to the same netCallBack
                // as the list load, so any list it carries is appended to gradeData too.
                activity.request(NetHelper.getBaseAddress() + "storeInformation_shopGrade.shtml", data, netCallBack, VShopcommentsallByuserid.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Runs before context is set and before this fragment's layout is inflated; both steps
        // rely on getActivity alone.
        loadViews();
        registerEvent();

        context = (BaseActivity) this.getActivity();

        View root = inflater.inflate(R.layout.fragment_alliance_shop_grade, null, false);
        context.reMeasureAll(root);

        lvData = (ListView) root.findViewById(R.id.lvData);
        // Each row uses item_list_comment02, and obtainView fills the recycled row from the
        // comment at its position.
        gradeDataAdapter = new MyAdapter(context, gradeData, R.layout.item_list_comment02) {
            private MyImageLoader imgLoader = null;

            @Override
            public void obtainView(final int position, ViewHolder holder) {
                VShopcommentsallByuserid item = (VShopcommentsallByuserid) getItem(position);

                TextView tvName = (TextView) holder.getView(R.id.tvName);
                ImageView ivStar05 = (ImageView) holder.getView(R.id.ivStar05);
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                ImageView ivStar04 = (ImageView) holder.getView(R.id.ivStar04);
                ImageView ivStar03 = (ImageView) holder.getView(R.id.ivStar03);
                ImageView ivStar02 = (ImageView) holder.getView(R.id.ivStar02);
                ImageView ivStar01 = (ImageView) holder.getView(R.id.ivStar01);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);

                // The loader is fetched on the first row drawn and reused for all later rows.
                if (imgLoader == null) {
                    imgLoader = AllianceShopGradeFragment.this.context.getImgLoader();
                }
                tvName.setText(item.getNickname());
                tvContent.setText(item.getContent());
                tvTime.setText(TimeHelper.getStringByFormat(item.getCreaterTime(), "yyyy/MM/dd HH:mm"));
                String headImgPath = item.getHeadImg();
                // A blank head path clears the image, so a recycled row does not keep the previous
                // commenter's avatar.
                if (!StringHelper.isBlank(headImgPath)) {
                    imgLoader.displayImgAsRound(NetHelper.getBaseUrl() + headImgPath, ivHead);
                } else {
                    ivHead.setImageDrawable(null);
                }
                // Row star views are passed in order 01 to 05, so stars[0] in showGrade is
                // ivStar01.
                showGrade(item.getGrade(), ivStar01, ivStar02, ivStar03, ivStar04, ivStar05);
            }
        };
        lvData.setAdapter(gradeDataAdapter);

        netCallBack = Objects.requireNonNull(context).new BaseNetCallBack() {
            @Override
            public void success(Object data, String url, int start, int limit, int totalNum) {
                @SuppressWarnings("unchecked")
                List<VShopcommentsallByuserid> realData = (List<VShopcommentsallByuserid>) data;

                // Each response is appended; nothing clears the list, so a later response adds
                // rows after the earlier ones.
                gradeData.addAll(realData);
                gradeDataAdapter.notifyDataSetChanged();
            }
        };

        // Runs after the adapter and callback exist, because the response writes into both.
        request();

        return root;
    }

    /**
     * 显示星星评分
     *
     * @param grade 评分
     * @param stars 星星
     */
    private void showGrade(int grade, ImageView... stars) {
        // Lights the first grade stars and dims the rest, e.g. grade 4 lights stars[0] to stars[3]
        // and dims stars[4]. Grade 0 is drawn like 1, and any value outside 0 to 5 leaves the
        // stars unchanged. At least five views must be passed.
        switch (grade) {
            case 0:
            case 1:
                stars[0].setImageResource(R.drawable.ic_star_down);
                stars[1].setImageResource(R.drawable.ic_star_nor);
                stars[2].setImageResource(R.drawable.ic_star_nor);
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
            case 3:
                stars[0].setImageResource(R.drawable.ic_star_down);
                stars[1].setImageResource(R.drawable.ic_star_down);
                stars[2].setImageResource(R.drawable.ic_star_down);
                stars[3].setImageResource(R.drawable.ic_star_nor);
                stars[4].setImageResource(R.drawable.ic_star_nor);
                break;
            case 4:
                stars[0].setImageResource(R.drawable.ic_star_down);
                stars[1].setImageResource(R.drawable.ic_star_down);
                stars[2].setImageResource(R.drawable.ic_star_down);
                stars[3].setImageResource(R.drawable.ic_star_down);
                stars[4].setImageResource(R.drawable.ic_star_nor);
                break;
            case 5:
                stars[0].setImageResource(R.drawable.ic_star_down);
                stars[1].setImageResource(R.drawable.ic_star_down);
                stars[2].setImageResource(R.drawable.ic_star_down);
                stars[3].setImageResource(R.drawable.ic_star_down);
                stars[4].setImageResource(R.drawable.ic_star_down);
                break;
            default:
                break;
        }
    }
}
