package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.repurchase.RepurchaseHetongQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.network.RequestSender;

/**
 * The form of a top-up of a contract (补仓): the contract (7786 by contract_id), its stock,
 * principal owed, ratio and the market value it lacks; the way (modeSpinner: 0 pledge more
 * stocks, chosen with the add button; 1 return money) and the market value or money of the top-up,
 * with commission and stamp tax.
 */
public class RepurchaseBuchangView extends RepurchaseNormalView {

	public Spinner modeSpinner;

	private TextView contractView;

	private TextView stockCodeView;

	private TextView stockNameView;

	private TextView backBalanceView;

	private TextView ratioView;

	private TextView missingValueView;

	private String contractId;

	private RepurchaseHetongQuery contract;

	public RepurchaseBuchangView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.repurchase_buchang_view;
	}

	@Override
	protected void initViews() {
		super.initViews();
		modeSpinner = (Spinner) findViewById(R.id.repurchase_mode);
		ArrayAdapter<CharSequence> modes = ArrayAdapter.createFromResource(getContext(), R.array.repurchase_topup_modes,
				android.R.layout.simple_spinner_item);
		modes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(modes);
		contractView = (TextView) findViewById(R.id.repurchase_contract);
		stockCodeView = (TextView) findViewById(R.id.repurchase_stock_code);
		stockNameView = (TextView) findViewById(R.id.repurchase_stock_name);
		backBalanceView = (TextView) findViewById(R.id.repurchase_back_balance);
		ratioView = (TextView) findViewById(R.id.repurchase_keep_ratio);
		missingValueView = (TextView) findViewById(R.id.repurchase_re_value);
		setKeyboardType((EditText) amountView, 4);
	}

	/** Shows the open contract of the id (loaded again). */
	public void setContractId(String contractId) {
		this.contractId = contractId;
		RepurchaseHetongQuery query = new RepurchaseHetongQuery();
		query.setQueryType("1");
		query.setContractId(contractId);
		RequestSender.sendQuery(query, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				INetworkEvent event = (INetworkEvent) msg.obj;
				RepurchaseHetongQuery answer = new RepurchaseHetongQuery(event.getMessageBody());
				if (event.getReturnCode() == 0 && answer.getRowCount() > 0) {
					showContract(answer);
				}
			}
		}, false);
	}

	private void showContract(RepurchaseHetongQuery answer) {
		contract = answer;
		contractView.setText(answer.getContractId());
		stockCodeView.setText(answer.getStockCode());
		stockNameView.setText(answer.getStockName());
		backBalanceView.setText(answer.getInfoByParam("back_balance"));
		ratioView.setText(answer.getInfoByParam("keep_ratio"));
		missingValueView.setText(answer.getReMarketValue());
	}

	/** Empties the form and loads the contract again. */
	public void reload() {
		clearInputs();
		setContractId(contractId);
	}

	/** The contract shown, or null before it is loaded. */
	public RepurchaseHetongQuery getSelectedContract() {
		return contract;
	}

	/** The contract shown, as getSelectedContract. */
	public RepurchaseHetongQuery getQuery() {
		return contract;
	}

	public String getContractNo() {
		return contractView.getText().toString();
	}

	/** The contract's stock. */
	public String getStockCode() {
		return stockCodeView.getText().toString();
	}

	public String getStockName() {
		return stockNameView.getText().toString();
	}
}
