/*
 * Runs the carbon transfer (conversion) business on an entrust page. onCreateEntrustMain stores
 * the session account and returns a CarbonTransferView. On VIEW_INIT, three spinner listeners
 * attach for direction, hold type and source system; these hold this object. onSubmit reads
 * transferDirection to choose a transfer-in or a transfer-out packet, both on subsystem 118.
 * handleEvent sends replies by function id: 305 and 306 show the transfer result and call
 * onSubmitEx, while 307 and 308 write an amount into the enableTurnAmount field.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.text.TextUtils;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonQueryCanOutPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonQueryNeedInPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonTransferInPacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonTransferOutPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 湖北碳转换
 */
public class CarbonTransferActivity extends EntrustBusiness implements EntrustActionListener {
	private String stockAccount;
	/**
	 * Values 0 and 1 send a transfer-in and any other value sends a transfer-out. Only 2 starts
	 * the can-out query on DATA_GET.
	 */
	int transferDirection = 0;// 转帐方向
	/**
	 * Sent as the stock kind string, for example 1 becomes "1". In a can-out reply, 0 picks the
	 * original-carbon amount and any other value picks the trade-carbon amount.
	 */
	int holdCarbonTypeIndex = 0;// 持碳类型
	
	private AdapterView.OnItemSelectedListener directionListener = new TransferDirectionSelectedListener(this);
	private AdapterView.OnItemSelectedListener carbonTypeListener = new HoldCarbonTypeSelectedListener(this);
	
	
	// 来源系统
	String sourceCode = "0";
	/**
	 * Attached to the transSource spinner on VIEW_INIT.
	 */
	private AdapterView.OnItemSelectedListener sourceListener = new TransSourceSelectedListener(this);
	
	private void handleCarbonTransferEvent(TablePacket packet) {
		// An empty or "0" error number counts as success. Both branches show a message and then
		// call onSubmitEx.
		if (CommonUtils.isEmpty(RequestSender.getErrorNo(packet))
				|| "0".equals(RequestSender.getErrorNo(packet))) {

			CommonUtils.showMessage(getContext(), "转换成功！");
			
			getEntrustPage().onSubmitEx();
		} else {
			String error = packet.getErrorInfo();
			if (TextUtils.isEmpty(error)) {
				error = "转换失败！";
			}

			CommonUtils.showMessage(getContext(), error);
			
			getEntrustPage().onSubmitEx();
		}
	}
	
	private void processCarbonQueryCanOutResults(CarbonQueryCanOutPacket packet) {
		// On error, a message appears only when the error text is non-empty, and the amount field
		// keeps its old value.
		if (CommonUtils.isEmpty(RequestSender.getErrorNo(packet))
				|| "0".equals(RequestSender.getErrorNo(packet))) {
			// 可用余额提示，是动态的
				if (holdCarbonTypeIndex == 0) {
					getEntrustPage().getView(EntrustField.enableTurnAmount).setText(packet.getOrigAmountOut());
				} else {
					getEntrustPage().getView(EntrustField.enableTurnAmount).setText(packet.getTradeAmountOut());
				}
		} else {
			String error = packet.getErrorInfo();

			if (!CommonUtils.isEmpty(error)) {
				CommonUtils.showMessage(getContext(), error);
			}
		}
	}
	
	private void processCarbonQueryNeedInResults(CarbonQueryNeedInPacket packet) {
		// Success writes the required transfer-in amount into the same enableTurnAmount field that
		// the can-out reply uses.
		if (CommonUtils.isEmpty(RequestSender.getErrorNo(packet))
				|| "0".equals(RequestSender.getErrorNo(packet))) {
			// 可用余额提示，是动态的
					getEntrustPage().getView(EntrustField.enableTurnAmount).setText(packet.getAmountIn());
		} else {
			String error = packet.getErrorInfo();

			if (!CommonUtils.isEmpty(error)) {
				CommonUtils.showMessage(getContext(), error);
			}
			
		}
	}
	
	/**
	 * 转出可用持碳查询（原始持碳+交易持碳）
	 */
	final void queryCanOutCarbonAmount() {
		checkAccount();
		// Asks for up to 2000 rows for the stored account and current code. handleEvent parses the
		// 308 reply as this packet type.
		CarbonQueryCanOutPacket packet = new CarbonQueryCanOutPacket();
		packet.setStockAccount(stockAccount);
		packet.setStockCode(getEntrustPage().getValue(EntrustField.code));
		packet.setRequestNum("2000");//请求行数
		packet.setSubSystemNo(118);
		
		RequestSender.send(packet, getHandler());
	}
	
	/**
	 * 转入需要持碳查询
	 */
	final void queryNeedInCarbonAmount() {
		checkAccount();
		// Built like the can-out query. handleEvent parses the 307 reply as this packet type.
		CarbonQueryNeedInPacket packet = new CarbonQueryNeedInPacket();
		packet.setStockAccount(stockAccount);
		packet.setStockCode(getEntrustPage().getValue(EntrustField.code));
		packet.setRequestNum("2000");//请求行数
		packet.setSubSystemNo(118);
		
		RequestSender.send(packet, getHandler());
	}
	
	public void checkAccount() {
		// Toasts when the account stored in onCreateEntrustMain is null or empty.
		if (stockAccount == null || stockAccount.length() <= 0) {
			CommonUtils.showToast("交易账号不存在!");
		}
	}
	
	public CarbonTransferActivity(WinnerTradeEntrustPage page) {
		super(page);
	}
	

	@Override
	public boolean checkEtcContract() {
		return false;
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().getEntrustConfirmMsg(new EntrustField[] {
				EntrustField.available_funds, EntrustField.balance });
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public void handleEvent(INetworkEvent event) {
		// 转入时需要持碳查询
		if (307 == event.getFunctionId()) {
			CarbonQueryNeedInPacket packet = new CarbonQueryNeedInPacket(
					event.getMessageBody());

			processCarbonQueryNeedInResults(packet);
		}
		// 转出时查询可转出持碳
		else if (308 == event.getFunctionId()) {
			CarbonQueryCanOutPacket packet = new CarbonQueryCanOutPacket(
					event.getMessageBody());

			processCarbonQueryCanOutResults(packet);
			
		}else if (305 == event
				.getFunctionId()) {
			// 转入请求响应
			CarbonTransferInPacket packet = new CarbonTransferInPacket(
					event.getMessageBody());
			handleCarbonTransferEvent(packet);

		} else if (306 == event
				.getFunctionId()) {
			// 转出请求响应
			CarbonTransferOutPacket packet = new CarbonTransferOutPacket(
					event.getMessageBody());
			handleCarbonTransferEvent(packet);
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// The account read here is used by every query and transfer packet, so the entrust main
		// view must be created first.
		getEntrustPage().setSubmitText("确定");
		
		WinnerApplication application = WinnerApplication.getInstance();
		stockAccount = application.getTradeSessionManager().getCurrentSession().getStockAccount();
		
		return new CarbonTransferView(getEntrustPage());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		// Listeners are attached only once the view reports VIEW_INIT, when the three spinners
		// exist.
		if (EntrustViewAction.VIEW_INIT == action) {
			// 转帐方向
			getEntrustPage().getSpinner(EntrustField.changeDirection).setOnItemSelectedListener(directionListener);
			// 持碳类型 
			getEntrustPage().getSpinner(EntrustField.holdCarbonType).setOnItemSelectedListener(carbonTypeListener);
			// 来源系统
			getEntrustPage().getSpinner(EntrustField.transSource).setOnItemSelectedListener(sourceListener);
			
		} else if (EntrustViewAction.DATA_GET == action) {
			
			if (transferDirection == 2) {
				queryCanOutCarbonAmount();
			} 
				
		}
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public void onSubmit() {
		// A missing account only triggers a toast here; the request below is still built.
		checkAccount();
		
		// For example, direction 1 sends a transfer-in without a source, and direction 2 sends a
		// transfer-out with the turn-out reason. Both directions send the trade password field.
		if (transferDirection == 0 || transferDirection == 1) {
			CarbonTransferInPacket transferIn = new CarbonTransferInPacket();
			transferIn.setStockAccount(stockAccount);
			transferIn.setStockCode(getEntrustPage().getValue(EntrustField.code));
			
			// 需要传入来源系统
			if (transferDirection == 0) {
				transferIn.setInfoByParam("source", sourceCode);
			}
			transferIn.setStockKind(holdCarbonTypeIndex + "");
			transferIn.setAmount(getEntrustPage().getValue(EntrustField.amount));
			transferIn.setStockPassword(getEntrustPage().getValue(EntrustField.tradepassword));
			transferIn.setSubSystemNo(118);
			
			RequestSender.send(transferIn, getHandler());
		} else {
			CarbonTransferOutPacket transferOut = new CarbonTransferOutPacket();
			transferOut.setStockAccount(stockAccount);
			transferOut.setStockCode(getEntrustPage().getValue(EntrustField.code));
			transferOut.setStockKind(holdCarbonTypeIndex + "");
			transferOut.setAmount(getEntrustPage().getValue(EntrustField.amount));
			transferOut.setReason(getEntrustPage().getValue(EntrustField.turnOutReason));
			
			transferOut.setStockPassword(getEntrustPage().getValue(EntrustField.tradepassword));
			transferOut.setSubSystemNo(118);
			
			RequestSender.send(transferOut, getHandler());
		}
	}
}
