/*
 * Handles register, modify and cancel of agency transfer plans, with tradeType 0, 1 or 2 taken
 * from the selected view tab, which also sets the submit button text. On init it asks for bank
 * capital and loads the bank list, from the session cache or by a request. Answers come back
 * through handleEvent, split by function id: 405 fills the available balance, 452 fills and caches
 * the bank list and then refreshes the UI, and 9873 to 9875 report submit results. Submitting type
 * 0 first shows a protocol dialog, while types 1 and 2 send at once. sendPacket builds each
 * request from form fields and the selected list row.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferCancel;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferModify;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.AgencyTransferRegister;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.constants.Label;
import com.wellebex.winner.application.hsactivity.trade.base.constants.ViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.items.ListParam;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.BankInfo;
import com.wellebex.winner.network.RequestAPI;
import com.wellebex.winner.tools.ConfigHelper;
import com.wellebex.winner.tools.Tool;

import java.util.ArrayList;

/**
 * 转账登记、修改、取消base类
 * 
 */
public class BjhgAgencyTransferBusiness extends BjhgAgencyBusiness
		implements ListParamProvider {
	// 用户银行列表
	private BankInfo[] bankArray;
	// 业务交易tab的位置
	protected int tradeType = 0;
	/**
	 * Kept in a field so it outlives onSubmit; its positive button starts disabled.
	 */
	AlertDialog confirmDialog;
	
	public BjhgAgencyTransferBusiness(BjhgAgencyPage ep) {
		super(ep);
		title = "泉银通";

	}

	// 加载用户银行列表，无缓存时发请求，结果在handleEvent()中处理
	final void loadBank() {
		// A null list means nothing is cached, so the 452 answer in handleEvent fills it. An empty
		// array means the cache holds no banks.
		bankArray = WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
				.getBankList(1);
		// 没有缓存,发请求
		if (bankArray == null) {
			RequestAPI.queryBankAccount(1, getHandler());
		} else {
			if (bankArray.length == 0) {
				new AlertDialog.Builder(getContext())
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setNegativeButton(
								"关闭", new CloseBankDialogListener(
										BjhgAgencyTransferBusiness.this))
						.setTitle("查询余额")
						.setMessage(
								"您没有转账相关银行！请确认").show();
			} else {
				// The spinner gets its names from the same session list whose positions sendPacket
				// uses to index bankArray.
				ArrayAdapter<String> bankAdapter = new ArrayAdapter<String>(
						getContext(), android.R.layout.simple_spinner_item,
						WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getBankNames(1));
				bankAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				getEntrustPage().getSpinner(Label.bankno).setAdapter(
						bankAdapter);
			}
		}
	}

	/**
	 * 进行委托查询
	 */
	@Override
	public TablePacket onListQuery() {
		// The same query is used for every tradeType; only the column mapping from getListParams
		// changes.
		TradeQuery query = new TradeQuery(103, 9607);
		return query;
	}

	/**
	 * 点击tab去切换不同的业务类型
	 */
	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		// 初始化后查询柜台银行
		if (action == ViewAction.VIEW_INIT) {
			// Two requests start at init. A function 405 answer is parsed as a bank capital query
			// and written to enable_balance.
			RequestAPI.queryBankCapital(String.valueOf(0),
					getHandler());
			loadBank();
		}
		// 点击不同tab的操作
		else if (action == ViewAction.VIEW_TAB_CHANGED) {
			// The tab's Integer tag becomes tradeType; for example, tag 1 gives the label "修改".
			// Only type 0 rebuilds the bank spinner adapter.
			tradeType = ((Integer) getEntrustPage()
					.getView(Label.viewtab).getTag())
					.intValue();
			String buttonName = "登记";
			if (tradeType == 0) {
				buttonName = "登记";
				ArrayAdapter<String> bankAdapter = new ArrayAdapter<String>(
						getContext(), android.R.layout.simple_spinner_item,
						WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getBankNames(1));
				bankAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				getEntrustPage().getSpinner(Label.bankno).setAdapter(
						bankAdapter);

			} else if (tradeType == 1) {
				buttonName = "修改";
			} else if (tradeType == 2) {
				buttonName = "取消";
			}
			getEntrustPage().submitButton.setText(buttonName);
		}
	}

	@Override
	public ArrayList<ListParam> getListParams() {
		ArrayList<ListParam> result = new ArrayList<ListParam>();
		// Type 0 returns an empty list. Type 2 matches type 1 plus an amount column.
		if (tradeType == 1) {
			result.add(new ListParam(Label.begindate, "begin_date"));
			result.add(new ListParam(Label.enddate, "end_date"));
			result.add(new ListParam(Label.tranfer, "plan_type_name"));
			result.add(new ListParam(Label.bankno, "bank_no"));
			result.add(new ListParam(Label.state, "plan_status_name"));
			result.add(new ListParam(Label.moneytype, "money_type"));
			result.add(new ListParam(Label.fundaccount, "fund_account_s"));

		} else if (tradeType == 2) {
			result.add(new ListParam(Label.begindate, "begin_date"));
			result.add(new ListParam(Label.enddate, "end_date"));
			result.add(new ListParam(Label.tranfer, "plan_type_name"));
			result.add(new ListParam(Label.bankno, "bank_no"));
			result.add(new ListParam(Label.amount, "occur_balance"));
			result.add(new ListParam(Label.state, "plan_status_name"));
			result.add(new ListParam(Label.moneytype, "money_type"));
			result.add(new ListParam(Label.fundaccount, "fund_account_s"));
		}

		return result;
	}

	@Override
	public String getListParam() {
		return "stock_code";
	}

	@Override
	public ArrayList<Integer> getRadioQuery() {
		// An empty list means the page builds no radio tabs for this business.
		ArrayList<Integer> radios = new ArrayList<Integer>();
		return radios;
	}

	@Override
	public void onSubmit() {
		// Type 0 shows the protocol dialog, with its text from config, and sends nothing directly
		// here.
		if (tradeType == 0) {
			LinearLayout loginLayout = (LinearLayout) ((LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.bjhg_qly_dialog, null);
			TextView checkView = (TextView) loginLayout.findViewById(R.id.bjhg_qly_content);
			checkView.setText(ConfigHelper.getConfigValue("url_agency_business_protocol"));
			final CheckBox checkBox = (CheckBox) loginLayout
					.findViewById(R.id.qly_check);
			checkBox.setOnCheckedChangeListener(new ProtocolCheckListener(this));
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("泉银通");
			builder.setView(loginLayout);
			builder.setNegativeButton("取消", new CancelSubmitListener(this));
			builder.setPositiveButton("确定", new ConfirmSubmitListener(this,
					checkBox));
			builder.setCancelable(false);
			confirmDialog = builder.create();
			confirmDialog.show();
			// AlertDialog.getButton returns null until the dialog is shown, so this must follow
			// show().
			confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(
					false);
		} else {
			sendPacket();
		}
	}

	/**
	 * 点击提交后发送登记、修改、取消请求
	 */
	@Override
	public void sendPacket() {
		if (tradeType == 0) {
			AgencyTransferRegister logonPacket = new AgencyTransferRegister();
			// The bank number comes from bankArray at the spinner's selected position, parsed as
			// an int. For example, selection "1" picks the second bank. This is skipped when no
			// banks are loaded.
			if (bankArray != null && bankArray.length > 0) {
				logonPacket.setBankNo(bankArray[Integer
						.parseInt(getEntrustPage().getSpinnerSelection(
								Label.bankno))].getBankNo());
			}
			logonPacket.setReserveBalance(getEntrustPage().getValue(
					Label.amount));
			logonPacket.setMoneyType("0");
			logonPacket.setBankPassword(getEntrustPage().getValue(
					Label.bankpas));
			logonPacket.setBeginDate(getEntrustPage().getValue(
					Label.begindate));
			logonPacket.setEndDate(getEntrustPage().getValue(
					Label.enddate));
			logonPacket.setTransStatus("0");
			// Register sends fixed plan and flag values alongside the form fields.
			logonPacket.setInfoByParam("plan_period", "9");
			logonPacket.setInfoByParam("plan_date", "0");
			logonPacket.setInfoByParam("trans_type", "1");
			logonPacket.setInfoByParam("deputy_flag", "1");
			logonPacket.setInfoByParam("exec_type", "2");
			logonPacket.setInfoByParam("message_flag", "0");
			logonPacket.setInfoByParam("action_in", "1");
			logonPacket.setInfoByParam("identity_type", "");
			logonPacket.setInfoByParam("remark", "批量代理转账");
			logonPacket
					.setInfoByParam("fund_account_src", getEntrustPage()
							.getValue(Label.fundaccount));
			logonPacket.setInfoByParam("occur_balance", getEntrustPage()
					.getValue(Label.amount));
			RequestAPI.sendRequest(logonPacket, getHandler());

		} else if (tradeType == 1) {
			AgencyTransferModify logonPacket = new AgencyTransferModify();
			// Modify takes the bank, status, accounts, plan settings, serial number and dates from
			// the selected list row, and only the amount, password and date range from the form.
			logonPacket.setBankNo(getEntrustPage().getListTradeQuery()
					.getInfoByParam("bank_no"));
			logonPacket.setReserveBalance(getEntrustPage().getValue(
					Label.amount));
			logonPacket.setMoneyType("0");// 默认币种
			// 获取银行密码
			logonPacket.setBankPassword(getEntrustPage().getValue(
					Label.bankpas));
			logonPacket.setBeginDate(getEntrustPage().getValue(
					Label.begindate));
			logonPacket.setEndDate(getEntrustPage().getValue(
					Label.enddate));

			logonPacket.setTransStatus(getEntrustPage().getListTradeQuery()
					.getInfoByParam("plan_status"));
			logonPacket.setInfoByParam("fund_account_src", getEntrustPage()
					.getListTradeQuery().getInfoByParam("fund_account_s"));
			logonPacket.setInfoByParam("fund_account_dest", getEntrustPage()
					.getListTradeQuery().getInfoByParam("fund_account_d"));
			logonPacket.setInfoByParam("plan_period", getEntrustPage()
					.getListTradeQuery().getInfoByParam("plan_period"));
			logonPacket.setInfoByParam("plan_date", getEntrustPage()
					.getListTradeQuery().getInfoByParam("plan_date"));
			logonPacket.setInfoByParam("occur_balance", getEntrustPage()
					.getValue(Label.amount));
			logonPacket.setInfoByParam("deputy_flag", "1");
			logonPacket.setInfoByParam("serial_no", getEntrustPage()
					.getListTradeQuery().getInfoByParam("serial_no"));
			logonPacket.setInfoByParam("init_date", getEntrustPage()
					.getListTradeQuery().getInfoByParam("init_date"));
			logonPacket.setInfoByParam("exec_type", getEntrustPage()
					.getListTradeQuery().getInfoByParam("exec_type"));
			logonPacket.setInfoByParam("trans_type", getEntrustPage()
					.getListTradeQuery().getInfoByParam("plan_type"));
			RequestAPI.sendRequest(logonPacket, getHandler());

		} else if (tradeType == 2) {
			AgencyTransferCancel logonPacket = new AgencyTransferCancel();
			// Cancel needs only the row's money type, serial number and init date plus the form's
			// fund account.
			logonPacket.setMoneyType(getEntrustPage().getListTradeQuery()
					.getInfoByParam("money_type"));
			logonPacket.setFundAccount(getEntrustPage().getValue(
					Label.fundaccount));
			logonPacket.setInfoByParam("serial_no", getEntrustPage()
					.getListTradeQuery().getInfoByParam("serial_no"));
			logonPacket.setInfoByParam("init_date", getEntrustPage()
					.getListTradeQuery().getInfoByParam("init_date"));
			RequestAPI.sendRequest(logonPacket, getHandler());

		}
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	/**
	 * 委托确认信息
	 */
	@Override
	public String getEntrustConfirmMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append("资金账号:"
				+ getEntrustPage().getValue(Label.fundaccount));
		msg.append("\n");
		msg.append("转账类型:"
				+ getEntrustPage().getValue(Label.tranfer));
		msg.append("\n");
		msg.append("银行账号:"
				+ getEntrustPage().getSpinnerValue(Label.bankno));
		msg.append("\n");
		msg.append("币种:"
				+ getEntrustPage().getValue(Label.moneytype));
		msg.append("\n");
		// 取消时不显示金额
		if (tradeType != 2) {
			msg.append("预留金额:"
					+ getEntrustPage().getValue(Label.amount));
			msg.append("\n");
			msg.append("可用资金:"
					+ getEntrustPage().getValue(Label.enable_balance));
			msg.append("\n");
		}
		return msg.append("起始日期:"
				+ getEntrustPage().getValue(Label.begindate))
				.append("\n")
				.append("结束日期:"
				+ getEntrustPage().getValue(Label.enddate))
				.append("\n")
				.append("触发状态:"
				+ getEntrustPage().getValue(Label.state))
				.append("\n").append("确定委托？").toString();
	}

	/**
	 * 登记、修改、删除后返回结果
	 */
	@Override
	public void handleEvent(INetworkEvent event) {
		// 查询交易回报
		if (405 == event.getFunctionId()) {
			// 可用金额查询
			BankCapitalQuery bankCapitalQuery = new BankCapitalQuery(
					event.getMessageBody());
			getEntrustPage().setValue(Label.enable_balance,
					bankCapitalQuery.getEnableBalance());

		} else if (9873 == event.getFunctionId()
				|| 9874 == event.getFunctionId()
				|| 9875 == event.getFunctionId()) {
			TradePacket tradePacket = new TradePacket(event.getMessageBody());
			String error_no = tradePacket.getErrorNum();
			// An empty or "0" error number counts as success. The toast adds serial_no when the
			// answer carries one.
			if (Tool.isEmpty(error_no) || "0".equals(error_no)) {
				String info = Tool.isEmpty(tradePacket
						.getInfoByParam("serial_no")) ? "委托成功" : "委托成功，委托序号："
						+ tradePacket.getInfoByParam("serial_no") + "。";
				Tool.showToast(getContext(), info);
				getEntrustPage().onSubmitEx();
				
				// After success the available balance and the list are both requested again.
				RequestAPI.queryBankCapital(String.valueOf(0),
						getHandler());
				getEntrustPage().listQuery();
				// Answers 9875 and 9873 each send one more request with account_data_char set to
				// Q.
				if (9875 == event.getFunctionId()) {
					TradePacket packet = new TradePacket(103, 226);
					// account_data_char 取Q
					packet.setInfoByParam("account_data_char", "Q");
					RequestAPI.sendRequest(packet, getHandler());
				}

				if (9873 == event.getFunctionId()) {
					TradePacket packet = new TradePacket(225);
					// account_data_char 取Q
					packet.setInfoByParam("account_data_char", "Q");
					RequestAPI.sendRequest(packet, getHandler());
				}
			} else {
				Tool.showToast(getContext(), "委托失败。"
						+ tradePacket.getErrorInfo());
			}
		}

		else if (452 == event.getFunctionId()) {
			QueryBankAccountPacket bankAnswer = new QueryBankAccountPacket(
					event.getMessageBody());
			int count = bankAnswer.getRowCount();
			// An answer with no rows shows a dialog and returns, leaving bankArray unchanged.
			if (count == 0 || bankAnswer == null
					|| bankAnswer.getAnsDataObj() == null) {
				new AlertDialog.Builder(getContext())
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setNegativeButton(
								"关闭", new CloseDialogListener(
										BjhgAgencyTransferBusiness.this))
						.setTitle("泉银通")
						.setMessage(
								"您没有银证转账相关银行！请确认")
						.show();

				return;
			}
			// Rows are read with beforeFirst and nextRow, so row i lands in bankArray[i] in answer
			// order.
			bankAnswer.beforeFirst();
			bankArray = new BankInfo[count];
			for (int i = 0; i < count; i++) {
				bankAnswer.nextRow();
				bankArray[i] = new BankInfo();
				bankArray[i].setBankName(bankAnswer.getBankName());
				bankArray[i].setMoneyType(bankAnswer.getMoneyType());
				bankArray[i].setBankNo(bankAnswer.getBankNum());
				bankArray[i].setBankAccount(bankAnswer.getBankAccount());
				bankArray[i].setFundAccount(bankAnswer.getFundAccount());
				String bankNeedPassword = bankAnswer.getBankPwdRequire();
				// A blank bank password requirement falls back to the showpassword field.
				if (bankNeedPassword == null || bankNeedPassword.trim().length() <= 0) {
					bankNeedPassword = bankAnswer.getShowpassword();
				}
				bankArray[i].setPasswordRequire(bankNeedPassword);
			}
			// Caching the list in the session lets later loadBank calls skip the request. The
			// refresh task is posted with runOnUiThread.
			WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
					.setBankList(bankArray);
			getEntrustPage().runOnUiThread(new RefreshTask(
					BjhgAgencyTransferBusiness.this));
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// Supplies the input view this business's entrust page shows.
		return new BjhgAgencyTransferView(getContext());
		
	}
}
