/*
 * Runs the service-product purchase form, working with OTCServiceEntrustView. View initialisation
 * prefills the code from the launching intent. A code query of at least six characters requests
 * the product's details, and the reply fills name, prodta_no, price, term, minimum months,
 * contract fields and a tip. The view's checkInput later reads the minimum months from the buytime
 * field and turns the amount into begin and end dates. onSubmit sends those dates with the code,
 * prodta_no and amount.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.FinanceServiceCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_service.ServicePREntrust;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.base.listener.EntrustActionListener;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 代销产品委托
 * 
 */
public class ServiceEntrust extends EntrustBusiness implements EntrustActionListener
{
	public ServiceEntrust(WinnerTradeEntrustPage page)
	{
		super(page);
	}

	@Override
	public boolean checkEtcContract()
	{
		// Returns true, unlike the securities forms, and the code lookup supplies econtract_flag
		// and econtract_content for the page.
		return true;
	}
	
	// config format: "code-months,code-months,..."; defaults to one month
	private String getBuyTime(FinanceServiceCodeQuery packet , String code){
		// With config "100001-3,100002-6" and code "100002" the loop returns "6"; an entry without
		// a dash or with an empty month part is skipped and the search continues.
		String tradeCode  = WinnerApplication.getInstance().getRuntimeConfig().getValue("otc_service_products");
		String buyTime = "1";
		if(!TextUtils.isEmpty(tradeCode) && !TextUtils.isEmpty(code)){
			String[] product;
			String tempCode ;
			String tempBuyTime ;
			String[] str = tradeCode.split(",");
			for(int i=0;i<str.length;i++){
				product = str[i].split("-");
				tempCode= product[0];
				tempBuyTime = product.length > 1 ? product[1] : "";
				// The match ignores case, and the first matching entry that has a month count
				// wins.
				if(!TextUtils.isEmpty(tempCode) && tempCode.equalsIgnoreCase(code)){
					if(!TextUtils.isEmpty(tempBuyTime)){
						buyTime = tempBuyTime ;
						break;
					}
				}
			}
			return buyTime;
		}			
		return buyTime ;
			
	}
	

	@Override
	public String getEntrustConfirmMsg()
	{
		return getEntrustPage().getEntrustConfirmMsg(
				new EntrustField[]
				{ EntrustField.code, EntrustField.name, EntrustField.begindate, EntrustField.enddate, EntrustField.amount });
	}

	@Override
	public String getListParam()
	{
		return "";
	}
	@Override
	public void handleEvent(INetworkEvent event)
	{
		if (event.getFunctionId() == 10000)
		{
			FinanceServiceCodeQuery packet = new FinanceServiceCodeQuery(event.getMessageBody());
			if (packet.getRowCount() == 1)
			{
				getEntrustPage().setValue(EntrustField.name, packet.getProdName());
				getEntrustPage().setValue(EntrustField.prodta_no, packet.getProdtaNo());
				String code = getEntrustPage().getValue(EntrustField.code);
				// The month count comes from runtime config, not from the reply, so products
				// missing from config fall back to "1".
				String buyTimeStr = getBuyTime(packet,code);
				String price = packet.getIssuePrice();
				getEntrustPage().setValue(EntrustField.price, price);
				getEntrustPage().setValue(EntrustField.term, packet.getProdTerm());
				// OTCServiceEntrustView.checkInput reads this field as the minimum number of price
				// multiples.
				getEntrustPage().setValue(EntrustField.buytime, buyTimeStr);
				//电子合同相关
				getEntrustPage().setValue(EntrustField.econtract_flag, packet.getEcontractFlag());
				getEntrustPage().setValue(EntrustField.econtract_content, packet.getEcontractContent());
				//设置提示信息
				getEntrustPage()
				.setValue(EntrustField.tip,"本产品至少购买"+buyTimeStr+"个月,请输入"+buyTimeStr+"或"+buyTimeStr+"以上整数倍产品单价的金额。");
			}
		}
		else if (event.getFunctionId() == 405)
		{
			BankCapitalQuery packet = new BankCapitalQuery(event.getMessageBody());
			if (packet.getRowCount() > 0)
				getEntrustPage().setValue(EntrustField.available_funds,
						packet.getEnableBalance());
		}
		else if (10010 == event.getFunctionId())
		{
			ServicePREntrust packet = new ServicePREntrust(event.getMessageBody());
			// This reply is read for its batch number, not a serial number as in the securities
			// forms.
			CommonUtils.showToast(getContext(), "委托成功，委托号：" + packet.getBatchNo());
			getEntrustPage().onSubmitEx();
			EditText codeView = (EditText) getEntrustPage().getView(EntrustField.code);
			// The code view is refocused only if the page returns one, ready for the next entry.
			if (codeView != null)
			{
				codeView.requestFocus();
			}
		}
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain()
	{
		return new OTCServiceEntrustView(getContext(), this);
	}

	@Override
	public void onEntrustViewAction(EntrustViewAction action)
	{
		switch (action)
		{
		case VIEW_INIT:
			onInit();
			break;
		case QUERY_CODE:
			String code = getEntrustPage().getValue(EntrustField.code);
			// Codes that are null or shorter than six characters send no request; the prodta_no
			// clear keeps a stale value from reaching onSubmit.
			if (code != null && code.length() >= 6)
			{
				RequestSender.queryServiceCode(code, getHandler(), false);
				getEntrustPage().setValue(EntrustField.prodta_no, null);
			}
			break;
		case QUERY_AVAILABLE_FUNDS:
			// The reply comes back as function id 405 and fills available funds.
			RequestSender.queryBankCapital("0", getHandler());
			break;
		}

	}

	@Override
	public TablePacket onListQuery()
	{
		return null;
	}

	@Override
	public void onSubmit()
	{
		// The dates sent are those held in the view, which checkInput sets to today and today plus
		// the number of multiples in months.
		RequestSender.entrustService(getEntrustPage().getValue(EntrustField.code),
				getEntrustPage().getValue(EntrustField.prodta_no),
				getEntrustPage().getValue(EntrustField.begindate),
				getEntrustPage().getValue(EntrustField.enddate), getEntrustPage().getValue(EntrustField.amount),
				getHandler());
	}
	
	private void onInit()
	{
		Intent intent = getEntrustPage().getIntent();
		// Without an intent there is nothing to prefill, and the code field is left empty.
		if (intent == null)
			return;
		String code = intent.getStringExtra("serv_code");

		if (!TextUtils.isEmpty(code))
		{
			getEntrustPage().setValue(EntrustField.code, code);
			EditText codeText = (EditText) getEntrustPage().getView(
					EntrustField.code);
			// Moves the cursor to the end of the prefilled code so the user can keep typing after
			// it.
			Selection.setSelection(codeText.getText(), code.length());

		}
	}

}
