/*
 * Lets the user see the points balance, exchange it for phone or QQ credit, and reach a support QQ
 * contact. Each server call shows a progress dialog, runs on a worker thread (PointsFetchTask or
 * ExchangeTask) and reports back through PointsHandler on the UI thread. Phone and QQ accounts are
 * read from AppHelper preferences on create and saved back before each exchange.
 */
package com.telvara.app;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.funk.shuiqiangushi.R;

public class PointsActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneInput, qqInput;
	TextView pointsView;
	final String helpText = "积分获取及兑换说明：\n"
			+ "1. “免费赚积分”：每安装并激活一个推荐应用，您可以获得10个积分。\n"
			+ "2. 积分换“话费”：请输入您想充值的手机号，再点按钮提交充值申请。\n"
			+ "3. 积分换“Q币”：请输入您想充值的QQ号，再点按钮提交充值申请。\n"
			+ "注意：1)每天最多下载五个应用。\n"
			+ "2)每次兑换，我们会将您的全部积分兑换成话费或Q币，两个工作日内完成充值，请及时查收。\n"
			+ "3)每安装一个应用，大概需要20秒，可以获得1000积分；3500~4500积分即可兑换1个Q币或1元话费。\n"
			+ "4)任何问题请联系我们,客服QQ如下。";

	String formatPoints(int pointsValue) {
		return "您的积分：" + pointsValue;
	}

	@Override
	void loadContent() {
		// Refresh path called through BaseActivity; it passes mode 1 to AppHelper.reportStat,
		// while onCreate, the refresh button and post-exchange fetches pass 0.
		fetchPoints(1);
	}

	void submitExchange(final int type, String account) {
		progressDialog = ProgressDialog.show(this, null, "正在提交兑换申请，请稍候...");
		// The dialog is assigned before the thread starts, so ExchangeTask's dismiss message
		// cannot be handled ahead of it on the UI thread.
		new Thread(new ExchangeTask(this, type, account)).start();
	}

	void exchangeFor(InputField e) {
		String title = null;
		EditText edit = null;
		// Type code sent with the request: 0 for phone, 1 for QQ.
		int type = 0;
		switch (e) {
		case ET_PHONE:
			title = "请先输入" + "手机号码";
			edit = phoneInput;
			type = 0;
			break;
		case ET_QQ:
			title = "请先输入" + "QQ号码";
			edit = qqInput;
			type = 1;
			break;
		default:
			return;
		}
		// Only this emptiness check trims; the text that is saved and submitted is the field's raw
		// content.
		if ("".equals(edit.getText().toString().trim())) {
			Toast.makeText(this, title, 3000).show();
			edit.requestFocus();
		} else {
			String acc = edit.getText().toString();
			if (e == InputField.ET_PHONE) {
				AppHelper.phoneAccount = acc;
			} else if (e == InputField.ET_QQ) {
				AppHelper.qqAccount = acc;
			}
			AppHelper.savePreferences(this);
			submitExchange(type, acc);
		}
	}

	final String qqNumber = "123456789";

	void contactQq() {
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("imto://qq/" + qqNumber));
			startActivity(intent);
		} catch (ActivityNotFoundException ane) {
			Toast.makeText(this, "未能启动QQ", 2000).show();
		}
		// Runs whether or not QQ opened, so the number ends up on the clipboard in both cases.
		Toast.makeText(this, "qq号已经复制到剪贴板", 3000).show();
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(qqNumber);
	} 

	void handleExchangeResult(int result) {
		// Example: -1 shows the network message; 1 confirms and refetches the balance; 300 says
		// 300 more points are needed, and so does any other non-negative value besides 1,
		// including 0.
		if (result < 0) {
			Toast.makeText(this, "请检查网络情况，稍候再试。", 3000).show();
		} else if (result == 1) {
			Toast.makeText(this, "提交完成！我们会尽快为您充值，请注意查收！", 3000).show();
			fetchPoints(0);
		} else {
			Toast.makeText(this, "您还需要" + result + "分即可兑换。", 3000).show();
		}
	}

	void fetchPoints(int mode) {
		progressDialog = ProgressDialog.show(this, null, "正在获取积分信息…");
		new Thread(new PointsFetchTask(this, mode)).start();
	}

	/**
	 * Created with the activity on the main thread, so messages posted by worker threads are
	 * handled on the UI thread.
	 */
	Handler handler = new PointsHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			this.finish();
			break;
		case R.id.refreshbtn:
			fetchPoints(0);
			break;
		case R.id.btn_service:
			contactQq();
			break;
		case R.id.btn_gain:
			showItemsDialog();
			break;
		case R.id.btn_phone:
			exchangeFor(InputField.ET_PHONE);
			break;
		case R.id.btn_qq:
			exchangeFor(InputField.ET_QQ);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_layout);
		// Preferences load first so the account fields below are filled from stored values.
		AppHelper.loadPreferences(this);
		findViewById(R.id.backbtn).setOnClickListener(this);
		findViewById(R.id.refreshbtn).setOnClickListener(this);
		findViewById(R.id.btn_gain).setOnClickListener(this);
		findViewById(R.id.btn_phone).setOnClickListener(this);
		findViewById(R.id.btn_qq).setOnClickListener(this);
		Button serviceButton = (Button) findViewById(R.id.btn_service);
		serviceButton.setText("客服QQ：" + qqNumber);
		serviceButton.setOnClickListener(this);
		pointsView = (TextView) findViewById(R.id.tv_name);
		// Shows the locally held balance until the fetch at the end of onCreate replaces it.
		pointsView.setText(formatPoints(AppHelper.getPoints()));
		((TextView) findViewById(R.id.tv_desc)).setText(helpText);

		phoneInput = (EditText) findViewById(R.id.edit_phone);
		qqInput = (EditText) findViewById(R.id.edit_qq);
		phoneInput.setText(AppHelper.phoneAccount);
		qqInput.setText(AppHelper.qqAccount);
		if (!AppHelper.shortcutCreated) {
			AppHelper.installShortcut(this, R.drawable.icon2, this.getClass()
					.getName());
		}
		fetchPoints(0);
	}
}
