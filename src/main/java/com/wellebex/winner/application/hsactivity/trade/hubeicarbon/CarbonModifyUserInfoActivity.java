/*
 * Shows and edits the user's profile on the carbon subsystem. VIEW_INIT sends the 415 query, and
 * its reply fills the name, email, ID kind and number, addresses and phones. onSubmit reads those
 * fields back and maps the ID kind name to its code before sending the change. The 206 reply shows
 * the result and calls onSubmitEx either way.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.UserInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

public class CarbonModifyUserInfoActivity extends EntrustBusiness implements
EntrustActionListener {

	public CarbonModifyUserInfoActivity(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public void handleEvent(INetworkEvent networkEvent) {

		if (415 == networkEvent.getFunctionId()) {
			UserInfoQuery userInfoPacket = new UserInfoQuery(
					networkEvent.getMessageBody());
			
			// An error number other than empty or "0" shows the server text and leaves the fields
			// untouched.
			if (!(CommonUtils.isEmpty(userInfoPacket
					.getErrorNum()) || userInfoPacket.getErrorNum().equals("0"))) {
				CommonUtils.showDialog(getContext(), userInfoPacket.getErrorInfo());
			} else {
				getEntrustPage().getView(EntrustField.name).setText(
						userInfoPacket.getClientName());
				getEntrustPage().getView(EntrustField.email).setText(
						userInfoPacket.getEMail());

				// The ID kind code is shown as its name, and an unknown code gives null text.
				String certificateType = setCertificateType(userInfoPacket
						.getIdKind());
				getEntrustPage().getView(EntrustField.IdKind).setText(
						certificateType);

				getEntrustPage()
				.getView(EntrustField.IdNo)
				.setText(userInfoPacket.getIdNo());
				getEntrustPage().getView(EntrustField.IDAddress).setText(
						userInfoPacket.getIdAddress());
				getEntrustPage().getView(EntrustField.phoneCode).setText(
						userInfoPacket.getPhonecode());
				getEntrustPage().getView(EntrustField.mobilePhone).setText(
						userInfoPacket.getMobiletelephone());
				getEntrustPage().getView(EntrustField.contactAddress).setText(
						userInfoPacket.getAddress());
			}
		} else if (206 == networkEvent.getFunctionId()) {
			ModifyUserInfoPacket userInfoPacket = new ModifyUserInfoPacket(
					networkEvent.getMessageBody());
			if (CommonUtils.isEmpty(RequestSender.getErrorNo(userInfoPacket))
					|| "0".equals(RequestSender.getErrorNo(userInfoPacket))) {//成功
				
				// On success a dialog with a confirm listener is shown, while onSubmitEx runs
				// right away without waiting for it.
				CommonUtils.showDialog(getContext(), "修改成功!", new UserInfoConfirmListener(this));
				getEntrustPage().onSubmitEx();

			} else {
				String errorInfo = userInfoPacket.getErrorInfo();
				// A failure without server text falls back to a fixed failure message.
				errorInfo = TextUtils.isEmpty(errorInfo) ? "修改失败!" : errorInfo;
				CommonUtils
				.showDialog(getContext(), errorInfo);
				getEntrustPage().onSubmitEx();
			}
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		getEntrustPage().setSubmitText("修改");
		return new CarbonModifyUserInfoView(getEntrustPage()) ;
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action) {

		if (EntrustViewAction.VIEW_INIT == action) {
			request415();

		}

	}

	@Override
	public void onSubmit() {
		ModifyUserInfoPacket modifyUserInfo = new ModifyUserInfoPacket();

		modifyUserInfo.setAddress(getEntrustPage().getValue(
				EntrustField.contactAddress));
		modifyUserInfo.setPhoneCode(getEntrustPage().getValue(
				EntrustField.phoneCode));
		modifyUserInfo
				.setIdNo(getEntrustPage().getValue(EntrustField.IdNo));
		// The displayed ID kind name is turned back into its code before it is sent.
		modifyUserInfo.setIdKind(getIntIdKind(getEntrustPage().getValue(
				EntrustField.IdKind)));
		modifyUserInfo.setMobileTelephone(getEntrustPage().getValue(
				EntrustField.mobilePhone));

		modifyUserInfo.setIdAddress(getEntrustPage().getValue(
				EntrustField.IDAddress));
		modifyUserInfo
				.setEmail(getEntrustPage().getValue(EntrustField.email));
		modifyUserInfo.setSubSystemNo(118);
		RequestSender.sendRequest(modifyUserInfo, this.getHandler());

	}

	@Override
	public String getEntrustConfirmMsg() {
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

	// queries the user info (function 415)
	private void request415() {
		UserInfoQuery userInfoPacket = new UserInfoQuery();
		userInfoPacket.setSubSystemNo(118);
		RequestSender.sendQuery(userInfoPacket,
				this.getHandler());
	}

	// maps the id kind code to its display name
	private String setCertificateType(String certificateType) {

		// "0", "1" and "2" map to 身份证, 护照 and 营业执照, and any other code gives null. The code must
		// be non-null.
		String RealCert = null;
		if (certificateType.equals("0"))
			RealCert = "身份证";
		else if (certificateType.equals("1"))
			RealCert = "护照";
		else if (certificateType.equals("2"))
			RealCert = "营业执照";

		return RealCert;
	}

	// maps the id kind display name back to its code
	private String getIntIdKind(String idKind) {
		// Empty text returns null. 身份证 maps to "0" and 护照 to "1", and every other name, including
		// 营业执照, falls through to "2".
		if (idKind.equals("") || idKind == null)
			return null;
		if (idKind.equals("身份证"))
			return "0";
		if (idKind.equals("护照"))
			return "1";
		return "2";
	}

}
