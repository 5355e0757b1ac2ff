/*
 * Posts the question typed by the user as issueContent to sm_addIssue.shtml. When the reply is a
 * non-null VSimpleIssue, it shows a toast, returns the issue to the caller as the "data" extra
 * with RESULT_OK, and finishes. The header's right button opens FindMainActivity.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.VSimpleIssue;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;

/**
 * 提交问题页面
 */
public class CommitQuestionActivity extends BaseActivity {

	private BaseHeader header;

	private EditText etInput;
	private Button btnCommitQuestion;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// The callback acts only on the add-issue URL, and a null result leaves the page open
			// with no message.
			if (url.contains("sm_addIssue.shtml")) {
				// 提交数据成功，把结果返回给上一个页面
				VSimpleIssue issue = (VSimpleIssue) data;
				if (issue != null) {
					toastMsg(getString(R.string.create_issue_success));
					Intent intent = new Intent();
					intent.putExtra("data", issue);
					// The caller receives the created issue through onActivityResult under the
					// "data" key.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}

	};

	String comitContent;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(
				getString(R.string.i_want_ask)).setRightBgImg(
				R.drawable.ic_find_nor).setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		etInput = (EditText) findViewById(R.id.etInput);
		btnCommitQuestion = (Button) findViewById(R.id.btnCommitQuestion);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Only the submit button is registered here; the header buttons are handled through click
		// as well.
		btnCommitQuestion.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_commit_question;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {
			Intent intent = new Intent(context, FindMainActivity.class);
			startActivity(intent);
		} else if (view == btnCommitQuestion) {
			String content = etInput.getText().toString();
			submitQuestion(content);
		}
	}

	/** 提交问题 **/
	private void submitQuestion(String content) {
		// Blank input, including whitespace only, is dropped silently with no request and no
		// toast.
		if (StringHelper.isBlank(content)) {
			return;
		}
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("issueContent", content);
		request(NetHelper.getBaseAddress() + "sm_addIssue.shtml", params,
				netCallBack, VSimpleIssue.class);
	}

}
