/*
 * Paged list of credit and margin target securities, with a search by stock code. onWellebexCreate
 * sets the layout, pageId and function id 715, runs the base create, then wires the search button
 * and the code box. Each click goes through SearchClickListener to requestData. requestData sends
 * a MarginFinSecuAssureInfoQuery with paging parameters and, if the box is not blank, the typed
 * stock code.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinSecuAssureInfoQuery;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.util.CommonUtils;

/**
 * 信用标的证券清单、融资标的证券清单、融券标的证券清单 
 */
public class CreditFinanceObjectActivity extends TradePagingListActivity {
	/**
	 * Built when the field is initialised and bound to this activity, so it exists before
	 * initViews attaches it to the button.
	 */
	private View.OnClickListener searchClickListener = new SearchClickListener(this);
	private Button searchButton;
	private EditText startDateEditText;
	
	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity_support_code_search);
		pageId = "1-21-9-2-4";
		queryFunctionId = 715;
		super.onWellebexCreate(bundle);
		// initViews runs after the base create because requestData reads startDateEditText, which
		// stays null until this call.
		initViews();
	}

	@Override
	protected boolean requestData() {
		final String stockCode = startDateEditText.getText().toString();
		showProgressDialog();
		MarginFinSecuAssureInfoQuery query = new MarginFinSecuAssureInfoQuery();
		
		setPagingParams(query);
		
		// A blank box sends no stock code, so the query asks for every security.
		if (!CommonUtils.isBlank(stockCode)) {
			query.setStockCode(stockCode);
		}
		RequestSender.sendQuery(query, queryHandler, true);
				
		return true;
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		searchButton = (Button) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(searchClickListener);
		
		startDateEditText = (EditText) findViewById(R.id.startdateET);
		// The soft keyboard is attached to the code box; the meaning of the second argument, 0, is
		// not shown here.
		mSoftKeyBoardForEditText = new MySoftKeyBoard(this, 0);
		mSoftKeyBoardForEditText.addEditText(startDateEditText);
	}

}
