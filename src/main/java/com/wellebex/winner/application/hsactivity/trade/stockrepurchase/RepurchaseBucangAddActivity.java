/*
 * Stock-picking list for 补仓, built on RepurchaseNormalAddActivity. sendRequest asks for stock
 * positions, filtered by the intent's exchange type when an intent is present. createAdapter2
 * passes the intent's "shizhi" extra to RepurchaseStockListView. submitTotal checks the quantities
 * in the shared RepurchaseNormalEntrustPage.selectedAmounts map before passing on to the base
 * submit.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.RepurchaseStockListView;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 补仓选择股票列表界面
 */
public class RepurchaseBucangAddActivity extends RepurchaseNormalAddActivity {

@Override
  protected String[] getColumnTitles()
  {
    return new String[] { "代码/名称", "库存/需补", "补充股数" };
  }

  @Override
  protected void sendRequest() {
	    showProgressDialog();
	    // functionId is set to 403 before the position query is sent.
	    this.functionId = 403;
	   	StockPositionQuery query = new StockPositionQuery();
	   	query.setPositionStr("");
	   	if (getIntent()!=null)
	   		query.setExchangeType(getIntent().getStringExtra("exchange_type"));
	   	RequestSender.sendQuery(query, this.mHandler, true);
	  }
 
  @Override
  public CharSequence getCustomeTitle()
  {
    return "选择补仓";
  }
  
  @Override
  @SuppressWarnings("unchecked")
protected void submitTotal()
  {
    // With no selection there is nothing to check, so it goes straight to the base submit.
    if (RepurchaseNormalEntrustPage.selectedAmounts == null)  {
    	super.submitTotal();
      return;
    }
    Iterator<Map.Entry<Integer, String>> it = RepurchaseNormalEntrustPage.selectedAmounts.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, String> entry = it.next();
			@SuppressWarnings("unused")
			int index = entry.getKey();
			String quantity = entry.getValue();
			// 空值跳过，非空时必须为整数
			if (!(CommonUtils.isEmpty(quantity)) && !(CommonUtils.isInteger(quantity))) {
	        CommonUtils.showMessage("股票数量输入错误，必须为整数");
	        return;
	      }
	  }
	    super.submitTotal();
  }

  @Override
  protected void createAdapter2()
  {
	  // Without an intent the view is built without the "shizhi" value.
	  if (getIntent()!=null)
	      this.adapter2 = new RepurchaseStockListView(this,getIntent().getStringExtra("shizhi"));
	    else
	      this.adapter2 = new RepurchaseStockListView(this);
  }
}
