/*
 * Entry page for a standard stock repurchase product. The user picks a product in the entrust
 * view, opens the add page under request code 300 to enter amounts per stock, and then sends one
 * entrust request per stock. The static fields selectedAmounts and tradeQuery are shared with the
 * add page: it fills them, and this page reads them by the same index keys to build fee-check
 * requests, the confirmation text and the entrust requests. Fee-check replies are summed into
 * commission and stamp tax and shown once all have come back. Entrust replies and failures count
 * down a shared counter, and the per-stock results are shown in one alert.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseInitEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasedaimaCheck;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseNormalView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class RepurchaseNormalEntrustPage extends WinnerTradeEntrustPage {

	public RepurchaseNormalView view;
	/**
	 * Per-stock result lines for the current batch, shown together once pendingCount reaches zero.
	 */
	protected String resultMessage;
	/**
	 * Entrust requests still waiting for a reply.
	 */
	protected int pendingCount;
	
	/**
	 * Fee-check requests still waiting for a reply; the fee totals are shown only when this drops
	 * to zero.
	 */
	protected int pendingCheckCount;
	protected float sdcFareSum;	//印花税
	protected float fare0Sum;// 佣金	

	public static TradeQuery tradeQuery;
	protected int index;
	/**
	 * Amount strings keyed by list position in tradeQuery, written by the add page. The
	 * constructor and each entrust success replace it with an empty map.
	 */
	public static HashMap<Integer, String> selectedAmounts;
	protected String srpKind;
	/**
	 * Maps a request's event id to its stock name so each reply can be labelled. It is null when
	 * no batch is in flight, and handleErrorEvent uses that to tell batch failures from other
	 * errors.
	 */
	protected HashMap<Integer, String> requestNames;

     /**
      * Return date sent with both kinds of request; by default it is the product's, and subclasses
      * may take it from elsewhere.
      */
     protected String getDateBack2() {
		return view.getProduct().getDateBack();
	}
	@Override
	public CharSequence getCustomeTitle() {
		return "标准产品";
	}
	// 生成提示信息内容
    @Override
    protected String getEntrustConfirmMsg() {
		StringBuffer sb = new StringBuffer();

		// Returns an empty string when nothing is selected or the applied total is not above zero.
		// Otherwise it adds one line per positive entry, in the form name, then "   申请金额:", then
		// the amount.
		if (selectedAmounts != null && !(view.getApplyAmount() <= 0)) {
			DecimalFormat df = new DecimalFormat("0.00");
			sb.append("产品名称:");
			sb.append(view.getProduct().getSrpKindName()).append('\n');
			sb.append("产品代码:");
			sb.append(view.getProduct().getSrpKindCode()).append('\n');
			sb.append("对应利率:");
			sb.append(view.rateView.getText().toString()).append('\n');
			sb.append("申请金额合计:");
			sb.append(df.format(view.getApplyAmount())).append('\n');
			Iterator<Entry<Integer, String>> itertor = selectedAmounts.entrySet()
					.iterator();
			while (itertor.hasNext()) {
				Entry<Integer, String> item = itertor.next();
				int index = item.getKey();
				String amount = item.getValue();
				// Moves tradeQuery to the row named by the key before stock_name is read.
				tradeQuery.setIndex(index);
				if (!CommonUtils.isEmpty(amount) && Double.parseDouble(amount)>0) {
					sb.append(tradeQuery.getInfoByParam("stock_name"));
					sb.append("   申请金额:");
					sb.append(amount).append('\n');
				}
			}
			sb.append("确认委托？");
			return sb.toString();
		}
		return "";

	}
   
	@Override
	protected int getLayoutResource() {
		return R.layout.winner_trade_repurchase_activity;
	}
	
	public RepurchaseNormalEntrustPage(){
		// Resets both static fields so a new page does not show amounts or query data left by an
		// earlier instance.
		selectedAmounts = new HashMap<Integer, String>();
		tradeQuery = null;
	}
	
    @Override
    protected boolean handleErrorEvent(INetworkEvent event) {

        int requestId = event.getEventId();
        // Inside a batch, a failure counts down the same counter as a success, so the combined
        // alert appears once, after the last reply. For example, three requests with one failure
        // give two success lines and one failure line.
        if (requestNames != null) {
            dismissProgressDialog();
            pendingCount--;
            resultMessage += requestNames.get(requestId) + ":委托失败。"+event.getErrorInfo()+"\n";
            if (pendingCount <= 0) {
                CommonUtils.showAlertDialog(this, resultMessage);
                requestNames = null;
            }
        } else {
            dismissProgressDialog();
            CommonUtils.showAlertDialog(this, event.getErrorInfo());
        }

        return true;
    }
	
	@Override
	protected void handleEvent(INetworkEvent event) {

		switch (event.getFunctionId()) {
		case 7789:// RepurchaseInitEntrust
			int requestId = event.getEventId();
			pendingCount--;
			// The stock name is looked up by event id in the map filled by onSubmit.
			resultMessage += requestNames.get(requestId) + ":委托成功\n";
			if (pendingCount <= 0) {
				dismissProgressDialog();
				CommonUtils.showAlertDialog(this, resultMessage);
				requestNames = null;
			}
			// Selections and inputs are reset after every success, so the add page starts empty
			// next time and the product index is applied again.
			selectedAmounts = new HashMap<Integer, String>();
			getEntrustMainView().clearInputs();
			if (view instanceof RepurchaseNormalView) {
				view.setProductIndex(index);
			}
			break;
			
		// Each fee-check reply adds its stamp tax and commission. For example, replies with fare0
		// 5.00 and 3.00 give a commission of 8.0.
		case 7790:// RepurchasedaimaCheck
			pendingCheckCount--;
			RepurchasedaimaCheck queryPackage = new RepurchasedaimaCheck(
					event.getMessageBody());
			sdcFareSum+=Double.parseDouble(queryPackage.getSdcfare());
			fare0Sum+=Double.parseDouble(queryPackage.getFare0());			
			if (pendingCheckCount <= 0) {
				dismissProgressDialog();
				view.setCommission(String.valueOf(fare0Sum));
				view.setStampTax(String.valueOf(sdcFareSum));
				if(view.balanceView!=null)
				{
					//计算总金额
					double totalCount=view.getApplyAmount()-view.getCommissionValue()-view.getStampTaxValue();					
					DecimalFormat df = new DecimalFormat("0.00");
					view.balanceView.setText(df.format(totalCount));					
				}
			}
			break;
		}
	}

	/* 接收从下一页返回的值 */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reply from the add page; result code 0 is what its submitTotal sets.
		if (300 == requestCode) {// 确定申请金额的页面返回
			if (resultCode == 0) {
				// Old fees and balance are cleared first, so stale figures are not shown while the
				// new checks are pending.
				view.setCommission("");
				view.setStampTax("");
				view.balanceView.setText("");
				if (data != null) {
					DecimalFormat df = new DecimalFormat("0.00");
					view.setApplyAmount(df.format(Double.parseDouble(data.getStringExtra("total"))));		
				}

				// With no data, or a total not above zero, the amount is blanked and no fee checks
				// are sent.
				if (data == null||view.getApplyAmount()<=0) {
					view.setApplyAmount("");
				} else {
					Iterator<Entry<Integer, String>> itertor = selectedAmounts
							.entrySet().iterator();
					// Counters are reset before the loop. Each request sent raises
					// pendingCheckCount, which is matched by the decrement when its reply arrives.
					pendingCheckCount=0;
					sdcFareSum = 0;
					fare0Sum = 0;
					while (itertor.hasNext()) {
						Entry<Integer, String> item = itertor.next();
						int index = item.getKey();
						String amount = item.getValue();
						if (!CommonUtils.isEmpty(amount) && Double.parseDouble(amount)>0) {
							
							showProgressDialog();

							tradeQuery.setIndex(index);
							RepurchasedaimaCheck packet = new RepurchasedaimaCheck();

							packet.setExchangeType(tradeQuery
									.getInfoByParam("exchange_type"));

							// The account is looked up for the product's exchange type in the
							// current trade session.
							packet
									.setStockAccount(WinnerApplication
											.getInstance().getTradeSessionManager()
											.getCurrentSession()
											.getStockAccount(view.getProduct().getExchangeType(), 0));

							packet
									.setStockCode(tradeQuery
											.getInfoByParam("stock_code"));

							packet.setFunderNo(view.getProduct().getFunderNo());

							packet.setEntrustBalance(amount);

							packet.setEntrustDate(view.getProduct()
									.getEntrustDate());

							packet.setDateBack(getDateBack2());

							packet.setJoinContractId("");

							packet.setSrpKindCode(view.getProduct()
									.getSrpKindCode());

							// Product kind set in initBusiness; subclasses choose another value
							// there.
							packet.setSrpKind(srpKind);

							
							RequestSender.sendRequest(packet,mHandler);
							pendingCheckCount++;
						}
					}
				}
			}
		}
	}

    @Override
    protected TradeEntrustMainView onCreateEntrustMain() {
    	mainLayout = (LinearLayout) findViewById(R.id.entrust_main);
    	view = new RepurchaseNormalView(this);
		// index comes from the intent extra "index" read in initBusiness.
		view.setProductIndex(index);
		// Click listener for the standard product; the person subclass installs its own.
		view.setOnClickListener(new NormalAddClickListener(this));		
		return view;
	}

    @Override
    protected void onEntrustViewAction(EntrustViewAction action) {

		// When the product is chosen or its data arrives, the list is refreshed. If the product
		// allows early return (flag "1"), a tip is built from its rate and its maximum penalty
		// days; otherwise the tip is hidden.
		if (EntrustViewAction.SPINNER_SELECT ==action || EntrustViewAction.DATA_GET==action)
		{	/* 自动触发请求事件 listQuery();还会走到onListQuery() */
			listQuery();
			if(view.getProduct() != null && view.getProduct().getAdvanceBuyFlag().equals("1")){	
				String txt = "如提前归还，须支付补偿金。提前归还补偿金=提前归还金额*("+ view.getProduct().getAdvRate() + "%/365)* 提前天数，提前天数多于" + view.getProduct().getMaxPenaltyDays()+"天的" +
					"按" + view.getProduct().getMaxPenaltyDays()+ "天算";
			 ((TextView)this.findViewById(R.id.tips_tv)).setText(txt);
			 ((TextView)this.findViewById(R.id.tips_tv)).setVisibility(View.VISIBLE);
			}else{
				((TextView)this.findViewById(R.id.tips_tv)).setVisibility(View.GONE);
			}			
		}
	}

   @Override
   protected TablePacket onListQuery() {
		return null;
	}

	@Override
	protected void initBusiness() {
		// With no "index" extra, the first product (0) is used.
		index = getIntent().getIntExtra("index", 0);
		srpKind = "0";
	}

	

	// 提交
	@Override
	protected void onSubmit() {
		// 可能多个委托，全部返回后统一提示各自结果
		if (selectedAmounts == null || view.getApplyAmount()<=0) {
			showToast("请输入金额");
			return;
		}
		// Batch state is reset before any request is sent, so replies from this batch start a
		// fresh message.
		pendingCount = 0;
		requestNames = new HashMap<Integer, String>();
		resultMessage = "";
		Iterator<Entry<Integer, String>> itertor = selectedAmounts.entrySet()
				.iterator();
			// One progress dialog covers the whole batch and is dismissed from the reply handlers.
			showProgressDialog();
		while (itertor.hasNext()) {
			Entry<Integer, String> item = itertor.next();
			int index = item.getKey();
			String amount = item.getValue();
			if (!CommonUtils.isEmpty(amount) && Double.parseDouble(amount)>0) {
				tradeQuery.setIndex(index);
				RepurchaseInitEntrust packet = new RepurchaseInitEntrust();
				packet
						.setExchangeType(tradeQuery
								.getInfoByParam("exchange_type"));
				packet
						.setStockAccount(WinnerApplication.getInstance().getTradeSessionManager()
								.getCurrentSession().getStockAccount(
										tradeQuery
												.getInfoByParam("exchange_type"),
										0));

				packet.setStockCode(tradeQuery.getInfoByParam("stock_code"));

				packet.setFunderNo(view.getProduct().getFunderNo());

				packet.setEntrustBalance(amount);

				packet.setEntrustDate(view.getProduct().getEntrustDate());

				packet.setDateBack(getDateBack2());

				packet.setSrpKind(srpKind);

				packet.setPapercontId(view.getProduct().getPapercontId());

				packet.setSrpKindCode(view.getProduct().getSrpKindCode());

				packet.setFundUsage(view.getFundUsage());

				packet.setJoinContractId("");
				// The returned request id is the key that lets handleEvent and handleErrorEvent
				// name the stock in each reply.
				int requestID = RequestSender.sendRequest(packet,mHandler);
				requestNames.put(requestID, tradeQuery
						.getInfoByParam("stock_name"));
				pendingCount++;
			}
		}
	}

	
}
