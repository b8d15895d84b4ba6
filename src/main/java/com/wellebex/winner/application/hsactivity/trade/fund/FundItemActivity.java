package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeRowAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AmountChecker;
import com.wellebex.winner.util.CommonUtils;
import com.wellebex.winner.util.MessageHandler;

/**
 * 基金委托 (1-21-15-3) on AbstractFundActivity: the kind (认购 or 申购 of a sum of money, at least
 * the minimum shown; 赎回 of shares), the fund's code (its name, net value and minimum show), the
 * dividend option and the amount; once confirmed, loadData sends the order (7402). Today's fund
 * orders are listed under the form, each with 撤单 (7404, answered to FundEntrustHandler).
 */
public class FundItemActivity extends AbstractFundActivity {

	private static final String[] KINDS = { "认购", "申购", "赎回" };

	private Spinner kindSpinner;
	private TextView amountLabel;
	private EditText amountEdit;
	private ListView entrustList;

	/** Today's fund orders shown in the list. */
	TradeQuery entrusts;

	private Handler entrustHandler = new FundEntrustHandler(this);

	/** The order's answer: its number shows and the list loads again; a refusal shows its text. */
	private MessageHandler orderHandler = new MessageHandler() {
		@Override
		public void onNetworkEvent(INetworkEvent event) {
			dismissProgressDialog();
			String allotNo = new TradePacket(event.getMessageBody()).getInfoByParam("allot_no");
			CommonUtils.showDialog(FundItemActivity.this, "委托提交成功！ 申请编号：" + allotNo);
			amountEdit.setText("");
			loadEntrusts();
		}

		@Override
		protected void onErrorEvent(INetworkEvent event) {
			dismissProgressDialog();
			super.onErrorEvent(event);
		}
	};

	/** A row's 撤单: asks to cancel that order. */
	private View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int index = (Integer) v.getTag();
			entrusts.setIndex(index);
			new AlertDialog.Builder(FundItemActivity.this).setTitle("提示")
					.setMessage("是否撤单？申请编号：" + entrusts.getInfoByParam("allot_no"))
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showProgressDialog();
							RequestSender.sendRequest(dataHelper.buildCancel(entrusts, index), entrustHandler);
						}
					}).setNegativeButton("取消", null).show();
		}
	};

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fund_item_activity);
		dataHelper = new FundDataHelper();
		investType = 1;
		amountLabel = (TextView) findViewById(R.id.fund_amount_label);
		amountEdit = (EditText) findViewById(R.id.fund_amount);
		entrustList = (ListView) findViewById(R.id.fund_entrust_list);
		super.onWellebexCreate(savedInstanceState);
		kindSpinner = (Spinner) findViewById(R.id.fund_kind);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, KINDS);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		kindSpinner.setAdapter(adapter);
		kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setKind(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		loadEntrusts();
	}

	/** The kind's amount label and, for 认购 and 申购, the minimum (asked again by the quote shown). */
	private void setKind(int position) {
		investType = position + 1;
		amountLabel.setText(investType == 3 ? "赎回份额" : "委托金额");
		minInputRow.setVisibility(investType == 3 ? View.GONE : View.VISIBLE);
		if (fundQuote != null && fundQuote.getRowCount() > 0) {
			showFundInfo(fundQuote);
		}
	}

	/** Asks today's fund orders (answered to handleQueryMessage). */
	void loadEntrusts() {
		RequestSender.sendRequest(dataHelper.buildTodayQuery(), queryHandler, false);
	}

	/** Today's fund orders (7403) fill the list; a failed quote shows its error. */
	@Override
	protected void handleQueryMessage(Message message) {
		if (!(message.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) message.obj;
		dismissProgressDialog();
		if (event.getFunctionId() == 7403 && event.getReturnCode() == 0) {
			entrusts = new TradeQuery(event.getMessageBody());
			TradeRowAdapter adapter = new TradeRowAdapter(this, entrusts, SixTradeButtonView.class);
			adapter.setAction("撤单", cancelClickListener);
			entrustList.setAdapter(adapter);
		} else if (event.getFunctionId() == 7400) {
			showToast(event.getErrorInfo());
		}
	}

	/** OK: a looked-up fund and an amount above 0, then the confirmation. */
	@Override
	protected void onViewClicked(View view) {
		investType = kindSpinner.getSelectedItemPosition() + 1;
		String code = fundCodeEdit.getText().toString();
		String amount = amountEdit.getText().toString();
		if (fundQuote == null || fundQuote.getRowCount() == 0 || !lastFundCode.equals(code)) {
			showToast(getString(R.string.nullsuchfund));
			return;
		}
		if (AmountChecker.checkPrice(amount) != 0) {
			showToast("请输入" + amountLabel.getText());
			return;
		}
		String message = "基金代码：" + code + "\n基金名称：" + fundNameText.getText() + "\n业务类别："
				+ KINDS[investType - 1] + "\n" + amountLabel.getText() + "：" + amount;
		new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title).setMessage(message)
				.setPositiveButton("确定", getPositiveButtonOnClickListener())
				.setNegativeButton("取消", getNegativeButtonOnClickListener()).show();
	}

	/** The confirmed order (7402) of the fund shown. */
	@Override
	protected void loadData() {
		showProgressDialog();
		RequestSender.sendRequest(dataHelper.buildEntrust(lastFundCode, fundCompany, investType,
				amountEdit.getText().toString(), getBonusType()), orderHandler);
	}
}
