/*
 * Handles the 补仓 entrust on top of the normal repurchase entrust page, with a
 * RepurchaseBuchangView as its input view. onCreateEntrustMain builds that view using the contract
 * id from the intent. onActivityResult takes the chosen total and sends one RepurchasedaimaCheck
 * per positive quantity in the shared selectedAmounts map. onSubmit either sends one
 * RepurchaseInitEntrust per positive quantity (spinner position 0) or a single
 * RepurchaseReturnEntrust for the total. handleEvent counts the replies, builds a per-stock result
 * message, clears the selection and reloads the view.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.content.Intent;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseInitEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseReturnEntrust;
import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchasedaimaCheck;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseBuchangView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *补仓委托页
 */
public class RepurchaseBuCangEntrustPage extends RepurchaseNormalEntrustPage {

	/**
	 * Read from the launching intent in onCreateEntrustMain, and set on the view again once the
	 * last per-stock reply has arrived.
	 */
	private String contractId;

	@Override
	public CharSequence getCustomeTitle() {
		return "补仓 " ;
	}

	@Override
	protected String getEntrustConfirmMsg() {
		// Returns an empty string when there is no selection or the total is not positive. Mode 0
		// lists the contract, the stock, the total formatted as "0.00" (1234.5 becomes 1234.50)
		// and one line per positive quantity. Any other mode shows only the unformatted total.
		String message = "";
		if ((selectedAmounts != null) && (view.getTotalAmount() > 0.0D)){
		if (((RepurchaseBuchangView)this.view).modeSpinner.getSelectedItemPosition()==0){
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			message = message + "协议编号:" + ((RepurchaseBuchangView)this.view).getContractNo() + "\n";
			message = message + "股票代码:" + ((RepurchaseBuchangView)this.view).getStockCode() + "\n";
			message = message + "股票名称:" + ((RepurchaseBuchangView)this.view).getStockName() + "\n";
			message = message + "市值合计:" + decimalFormat.format(this.view.getTotalAmount()) + "\n";
			for (Map.Entry entry : this.selectedAmounts.entrySet()){

				int index = ((Integer)entry.getKey()).intValue();
				String quantity = (String)entry.getValue();
				// The keys of selectedAmounts are row indexes into tradeQuery. setIndex moves the
				// shared tradeQuery to that row, so getInfoByParam reads that row's stock name.
				this.tradeQuery.setIndex(index);
				if (!(CommonUtils.isEmpty(quantity)) && (Double.parseDouble(quantity) > 0)){
					message = message + this.tradeQuery.getInfoByParam("stock_name") + "   " + "补仓股数:" + quantity + "\n";
				}
			}
		}else{
			message = message + "补仓金额:" + this.view.getTotalAmount() + "\n";
		}
				message = message + "确认委托？";
	  }
	 
		return message;
	}

	@Override
	protected boolean handleErrorEvent(INetworkEvent event){
			// Every error event closes the dialog and shows its error text in an alert, and the
			// method returns true.
			dismissProgressDialog();
			CommonUtils.showAlert(this,event.getErrorInfo());
			return true;
		}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleEvent(INetworkEvent event){
		// 28538 shows one success alert. 7789 is counted against pendingCount, which onSubmit
		// raised once per stock request sent. Both cases clear the selection and reload the view.
		switch (event.getFunctionId()){
		case 28538:
			CommonUtils.showAlert(this, "委托成功");
			this.selectedAmounts = new HashMap<Integer,String>();
			((RepurchaseBuchangView) getEntrustMainView()).reload();
			break;
		case 7789:
			this.pendingCount -= 1;

			// The event id maps back to the stock name stored when that request was sent. For
			// example, two requests give two result lines, and the alert appears after the second
			// reply.
			this.resultMessage += this.requestNames.get(Integer.valueOf(event.getEventId())) + ":委托成功" + "\n";
			// At zero every counted reply has arrived, so the collected message is shown once, the
			// name map is released and the contract id is set on the view again.
			if (this.pendingCount <= 0) {
				dismissProgressDialog();
				CommonUtils.showAlert(this,this.resultMessage);
				this.requestNames = null;
				((RepurchaseBuchangView)this.view).setContractId(this.contractId);
			}
			this.selectedAmounts = new HashMap<Integer,String>();
			((RepurchaseBuchangView) getEntrustMainView()).reload();
			break;

		default:
			super.handleEvent(event);
		}
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      // Only requestCode 300 with resultCode 0 goes on; every other result returns at once.
      if ((requestCode != 300) || (resultCode != 0)){
    	  return;
      }else{
      this.view.setStockCode("");
      this.view.setStockName("");
    // The picked total arrives in the "total" extra. Missing data, or a total of zero or less,
    // clears the amount and returns before any check is sent.
    if (data!=null)
      this.view.setTotalAmount(data.getStringExtra("total"));
    if ((data==null) || (this.view.getTotalAmount()<=0))
    {
      this.view.setTotalAmount("");
      return;
    }
    // pendingCheckCount, sdcFareSum and fare0Sum go back to zero so that this batch of checks
    // starts fresh.
    this.pendingCheckCount = 0;
    this.sdcFareSum = 0.0F;
    this.fare0Sum = 0.0F;

   for (Map.Entry entry : this.selectedAmounts.entrySet())
    {

      int index = ((Integer)entry.getKey()).intValue();
      String quantity = (String)entry.getValue();
      // Empty, zero or negative quantities are skipped; a non-numeric quantity throws
      // NumberFormatException.
      if ((CommonUtils.isEmpty(quantity)) || (Double.parseDouble(quantity) <= 0))
        continue;
      showProgressDialog();
      this.tradeQuery.setIndex(index);
      // Each check combines the contract-level fields of the view's query with the stock code of
      // the selected row. pendingCheckCount rises by one per check sent.
      RepurchasedaimaCheck req = new RepurchasedaimaCheck();

      req.setExchangeType(((RepurchaseBuchangView)this.view).getQuery().getExchangeType());
      req.setStockAccount(((RepurchaseBuchangView)this.view).getQuery().getStockAccount());
      req.setStockCode(this.tradeQuery.getInfoByParam("stock_code"));
      req.setFunderNo(((RepurchaseBuchangView)this.view).getQuery().getFunderNo());
      req.setEntrustAmount(quantity);
      req.setEntrustDate(((RepurchaseBuchangView)this.view).getQuery().getEntrustDate());
      req.setDateBack(((RepurchaseBuchangView)this.view).getQuery().getDateBack());
      req.setJoinContractId(((RepurchaseBuchangView)this.view).getQuery().getContractId());
      req.setSrpKind(((RepurchaseBuchangView)this.view).getQuery().getSrpKind());
      RequestSender.sendPacket(req, this.mHandler);
      this.pendingCheckCount += 1;
		}
      }
    }
	@Override
	protected TradeEntrustMainView onCreateEntrustMain()
    {
      // The contract id must be on the view before it is returned. Clicks on the view go to a
      // BuchangAddClickListener bound to this page.
      this.mainLayout = ((LinearLayout)findViewById(R.id.entrust_main));

      this.view = new RepurchaseBuchangView(this);
      Intent intent = getIntent();
      this.contractId = intent.getStringExtra("contract_id");

      ((RepurchaseBuchangView)this.view).setContractId(this.contractId);
      this.view.setOnClickListener(new BuchangAddClickListener(this));
      return this.view;
    }

	@Override
	protected TablePacket onListQuery() {
		// This page has no list query, so none is sent.
		return null;
	}

	@Override
	protected void onSubmit() {
	      // When selectedAmounts is null or the total is not positive, nothing is sent and a toast
	      // asks for quantities instead.
	      if (!((this.selectedAmounts == null) || (this.view.getTotalAmount() <= 0)))
	      {
	        RepurchaseInitEntrust req;
	        if (((RepurchaseBuchangView)this.view).modeSpinner.getSelectedItemPosition() == 0)
	        {
	          // pendingCount, requestNames and resultMessage are reset before the loop, so the
	          // 7789 branch of handleEvent counts only this batch. Each request sent adds one to
	          // pendingCount and maps its event id to the stock name.
	          this.pendingCount = 0;
	          this.requestNames = new HashMap();
	          this.resultMessage = "";
	          Iterator<Map.Entry<Integer, String>> it = this.selectedAmounts.entrySet().iterator();
	          showProgressDialog();
	          while (it.hasNext()) {
	          Map.Entry<Integer, String> entry = it.next();
	          int index = entry.getKey().intValue();
	          String quantity = entry.getValue();
	          if ((CommonUtils.isEmpty(quantity)) || (Double.parseDouble(quantity) <= 0))
	            continue;
	          this.tradeQuery.setIndex(index);
	          req = new RepurchaseInitEntrust();
	          req.setExchangeType(((RepurchaseBuchangView)this.view).getQuery().getExchangeType());
	          req.setStockAccount(((RepurchaseBuchangView)this.view).getQuery().getStockAccount());
	          req.setStockCode(this.tradeQuery.getInfoByParam("stock_code"));
	          req.setFunderNo(((RepurchaseBuchangView)this.view).getQuery().getFunderNo());
	          // In this mode the balance is fixed at "0" and the quantity carries the amount.
	          req.setEntrustBalance("0");
	          req.setEntrustAmount(quantity);
	          req.setEntrustDate(((RepurchaseBuchangView)this.view).getQuery().getEntrustDate());
	          req.setDateBack(((RepurchaseBuchangView)this.view).getQuery().getDateBack());
	          req.setSrpKind(((RepurchaseBuchangView)this.view).getQuery().getSrpKind());
	          req.setPapercontId(((RepurchaseBuchangView)this.view).getQuery().getPapercontId());
	          req.setSrpKindCode("");
	          req.setFundUsage(((RepurchaseBuchangView)this.view).getQuery().getFundUsage());
	          req.setJoinContractId(((RepurchaseBuchangView)this.view).getQuery().getContractId());
	          int eventId = RequestSender.sendPacket(req, this.mHandler);
	          this.requestNames.put(Integer.valueOf(eventId), this.tradeQuery.getInfoByParam("stock_name"));
	          this.pendingCount += 1;
	          }
	        }
	        else
	        {
	          showProgressDialog();
	          // The other mode sends one request with the view's total as the entrust balance and
	          // leaves pendingCount unchanged.
	          RepurchaseReturnEntrust req1 = new RepurchaseReturnEntrust();
	          req1.setExchangeType(((RepurchaseBuchangView)this.view).getQuery().getExchangeType());
	          req1.setStockCode(((RepurchaseBuchangView)this.view).getQuery().getStockCode());
	          req1.setEntrustBalance(String.valueOf(this.view.getTotalAmount()));
	          req1.setSrpKind(((RepurchaseBuchangView)this.view).getQuery().getSrpKind());
	          req1.setSrpApplyType(((RepurchaseBuchangView)this.view).getQuery().getSrpApplyType());
	          req1.setContractId(((RepurchaseBuchangView)this.view).getQuery().getContractId());

	          RequestSender.sendPacket(req1, this.mHandler);
	        }
	      }
	      else
	        showToast("请输入补仓股数");
	}
}
