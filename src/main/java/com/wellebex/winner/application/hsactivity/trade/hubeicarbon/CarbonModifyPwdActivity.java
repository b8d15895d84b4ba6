/*
 * Changes a password on the carbon subsystem. At VIEW_INIT it attaches the type listener to the
 * spinner. onSubmit sends the chosen type with the old and new passwords. handleEvent shows the
 * 201 reply and calls onSubmitEx whether it succeeded or failed.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.text.TextUtils;
import android.widget.AdapterView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.other.carbon.CarbonModifyPwdPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class CarbonModifyPwdActivity extends EntrustBusiness implements
EntrustActionListener {

	public CarbonModifyPwdActivity(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	/**
	 * The listener receives this business object and is attached to the password type spinner at
	 * VIEW_INIT.
	 */
	private AdapterView.OnItemSelectedListener changePwdListener = new ChangePwdTypeListener(
			this);

	@Override
	public void handleEvent(INetworkEvent networkEvent) {

		if (201 == networkEvent.getFunctionId()) {
			CarbonModifyPwdPacket modifyPwd = new CarbonModifyPwdPacket(
					networkEvent.getMessageBody());
			// An empty or "0" error number counts as success.
			if (CommonUtils.isEmpty(RequestSender.getErrorNo(modifyPwd))
					|| "0".equals(RequestSender.getErrorNo(modifyPwd))) {//成功
				CommonUtils.showDialog(getContext(), "密码修改成功");

				getEntrustPage().onSubmitEx();

			} else {
				String errorMsg = modifyPwd.getErrorInfo();
				// A failure without server text falls back to a fixed failure message.
				errorMsg = TextUtils.isEmpty(errorMsg) ? "密码修改失败" : errorMsg;
				CommonUtils.showDialog(getContext(), errorMsg);
				getEntrustPage().onSubmitEx();
			}

		}

	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		// The submit label is set while the main view is being created, before VIEW_INIT.
		getEntrustPage().setSubmitText("确定");
		return new CarbonModifyPwdView(getEntrustPage());
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {
		if (EntrustViewAction.VIEW_INIT == action) {
			getEntrustPage().getSpinner(EntrustField.changePwdType)
			.setOnItemSelectedListener(changePwdListener);
		}

	}

	@Override
	public void onSubmit() {

		CarbonModifyPwdPacket modifyPwd = new CarbonModifyPwdPacket();
		// The password type is the spinner position plus one, so the first entry, position 0, is
		// sent as "1".
		modifyPwd.setPasswordType(String.valueOf(
				getEntrustPage().getSpinner(EntrustField.changePwdType).getSelectedItemPosition() + 1));
		modifyPwd.setPassword(getEntrustPage().getValue(EntrustField.oldPWd));
		modifyPwd.setNewPassword(getEntrustPage().getValue(EntrustField.newPwd));
		modifyPwd.setSubSystemNo(118);
		
		RequestSender.sendRequest(modifyPwd, this.getHandler());
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The confirmation uses the available funds and balance fields, not the password fields.
		return getEntrustPage().getEntrustConfirmMsg(EntrustField.available_funds,EntrustField.balance);
	}

	@Override
	public TablePacket onListQuery() {
		return null;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}

}
