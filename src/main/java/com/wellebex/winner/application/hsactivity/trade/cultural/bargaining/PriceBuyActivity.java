package com.wellebex.winner.application.hsactivity.trade.cultural.bargaining;

import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.cultural.OTCDealToEntrust;
import com.wellebex.armo.sdk.common.busi.trade.otc.OTCGainCanBuyCount;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BuyEntrustProtocolActivity;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.AccountUtils;
import com.wellebex.winner.util.CommonUtils;

/**
 * Limit-price buy screen. Orders go out with function id 13019 and entrust prop OB0.
 */
public class PriceBuyActivity extends BuyEntrustProtocolActivity {

	@Override
	public void onWellebexCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.trade_protocol_buystock_activity);
		// The layout is set before the base create runs. Labels are changed afterwards and take
		// effect through updateLabels and updateViews.
		super.onWellebexCreate(savedInstanceState);

		entrustForm.setEnableAmountLabel("可买数量");
		entrustForm.setStockCodeLabel("股份代码");
		entrustForm.setStockNameLabel("股份名称");
		entrustForm.setPriceLabel("委托价格");
		entrustForm.setAmountLabel("委托数量");
		entrustForm.setEnableAmountLabel("可买数量");

		entrustForm.updateLabels();
		entrustForm.updateViews();
	};

	@Override
	protected void doEntrust() {
		// Invalid input stops here, before the function id is set or any packet is built.
		if (!checkInput()) {
			return;
		}
		
		entrustFunctionId = 13019;
		OTCDealToEntrust dealToEntrust = new OTCDealToEntrust();
		dealToEntrust.setExchangeType(entrustForm.getExchangeType());
		dealToEntrust.setStockCode(entrustForm.getStockCode());
		dealToEntrust.setEntrustAmount(entrustForm.getEntrustAmount());
		dealToEntrust.setEntrustPrice(entrustForm.getEntrustPrice());
		dealToEntrust.setStockAccount(entrustForm.getStockAccount());
		// Buy orders always carry OB0, whatever entrust prop the form holds. The sell screen sends
		// OS0.
		dealToEntrust.setEntrustProp("OB0");
		confirmEntrust(dealToEntrust);
	}

	@Override
	protected boolean handleNetworkEvent(INetworkEvent event) {
		return super.handleNetworkEvent(event);
	}

	@Override
	protected void onEntrustResult(INetworkEvent event) {
		dismissProgressDialog();
		TradePacket packet = new TradePacket(event.getMessageBody());
		String message = "委托失败！";
		if (CommonUtils.isEmpty((CharSequence) packet.getErrorNum())
				|| "0".equals(packet.getErrorNum())) {
			resetForm(true);
			message = "委托提交成功！";
			String entrustNo = packet.getInfoByParam("entrust_no");
			if (!CommonUtils.isEmpty((CharSequence) entrustNo)) {
				message = "委托提交成功！ 委托号：" + entrustNo;
			}
		} else {
			if (!CommonUtils.isEmpty((CharSequence) packet.getErrorInfo())) {
				message = packet.getErrorInfo();
			}
		}
		CommonUtils.showAlert(this, message, new PriceBuyClickListener(this));
	}
	
	@Override
	protected String getPriceWarning(String strPrice) {
		String hint = "";
		if (priceLimit == null || priceLimit.getUpperLimit() == 0
				|| priceLimit.getLowerLimit() == 0) {
			return hint;
		}
		// strPrice must be numeric text here, since Float.valueOf throws on anything else.
		float price = Float.valueOf(strPrice);
		if (price > priceLimit.getUpperLimit()) {
			hint = "委托价格高于涨停价，交易可能不会成功";
		} else if (price < priceLimit.getLowerLimit()) {
			hint = "委托价格低于跌停价，交易可能不会成功";
		}
		return hint;
	}

	@Override
	protected void queryEnableAmount(String price) {
		if (stockInfo == null) {
			return;
		}

		String stockAccount = entrustForm.getStockAccount();
		if (stockAccount == null || stockAccount.length() <= 0) {
			showToast("股东代码不存在!");
			return;
		}
		
		String entrustProp = entrustForm.getEntrustProp();
		if (!CommonUtils.isEmpty((CharSequence) entrustProp)
				&& !com.wellebex.winner.data.trade.EntrustConstants.DEFAULT_ENTRUST_PROP.equals(entrustProp)
				) {
			// other entrust props are queried with a placeholder price
			price = "1";
		} else {
			// For the default prop, an empty or non-numeric price sends no query. An empty prop is
			// normalised to the default.
			if ( CommonUtils.isEmpty((CharSequence) price)
					|| !CommonUtils.isNumeric(price)) {
				return;
			}
			entrustProp = com.wellebex.winner.data.trade.EntrustConstants.DEFAULT_ENTRUST_PROP.toString();
		}
		
		// Normal OTC accounts use OTCGainCanBuyCount with fixed OB0. Other normal accounts send
		// the resolved prop with bs "1". Margin accounts use the margin query. Any other account
		// type sends nothing.
		if (AccountUtils.isNormalAccount()) {
			if (WinnerApplication.getInstance().getRuntimeConfig().isOtcSupported()) {
				OTCGainCanBuyCount gainCanBuyCount = new OTCGainCanBuyCount();
				gainCanBuyCount.setStockAccount(stockAccount);
				gainCanBuyCount.setExchangeType(entrustForm.getExchangeType());
				gainCanBuyCount.setStockCode(stockInfo.getStockCode());
				gainCanBuyCount.setEntrustPrice(price);
				gainCanBuyCount.setEntrustProp("OB0");

				RequestSender.sendAmountQuery(gainCanBuyCount, responseListener);
			} else {
				EntrustPricePacket entrustPricePacket = new EntrustPricePacket();
				entrustPricePacket.setStockAccount(stockAccount);
				entrustPricePacket.setExchangeType(entrustForm.getExchangeType());
				entrustPricePacket.setStockCode(stockInfo.getStockCode());
				entrustPricePacket.setEntrustPrice(price);
				entrustPricePacket.setEntrustProp(entrustProp);
				entrustPricePacket.setEntrustBs("1");

				RequestSender.sendRequest(entrustPricePacket, responseListener);
			}
		} else if (AccountUtils.isMarginAccount()) {
			MarginEnabledAmountQuery dStockCanBuyAmountQuery = new MarginEnabledAmountQuery();
			dStockCanBuyAmountQuery.setStockAccount(stockAccount);
			dStockCanBuyAmountQuery.setExchangeType(entrustForm.getExchangeType());
			dStockCanBuyAmountQuery.setStockCode(stockInfo.getStockCode());
			dStockCanBuyAmountQuery.setEntrustPrice(price);
			dStockCanBuyAmountQuery.setEntrustProp(entrustProp);
			dStockCanBuyAmountQuery.setEntrustBs("1");

			RequestSender.sendAmountQuery(dStockCanBuyAmountQuery, responseListener);
		}
	}

	@Override
	protected void queryQuote() {
		queryFunctionId = 6177;
		ThirdMarketQuoteQuery quoteQuery = new ThirdMarketQuoteQuery();
		quoteQuery.setExchangeType("9");
		quoteQuery.setTransType("HB,HS,OB,OS");
		// The stock account is sent in the fund-account field.
		quoteQuery.setFundAccount(entrustForm.getStockAccount());
		RequestSender.sendQuery(quoteQuery, responseListener, true);
	}
}
