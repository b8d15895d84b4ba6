/*
 * Lays out the entrust form for service products. It maps each EntrustField to a label view and a
 * value view, and checks the amount against the unit price. On a valid amount it rewrites the
 * begin and end dates from the number of price multiples bought. The date fields cannot be typed
 * into and start at today's date. When the view first loads, requestInitData asks the business
 * object to run its VIEW_INIT step and then its funds query.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustViewAction;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;

/**
 * 代销产品委托视图
 * 
 */
public class OTCServiceEntrustView extends TradeEntrustMainView
{
	public OTCServiceEntrustView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Keeps the business it is given; the attribute-set constructor leaves business null.
	 */
	public OTCServiceEntrustView(Context context, EntrustBusiness business)
	{
		super(context);
		this.business = business;
	}

	private TextView codeLabel;
	private TextView nameLabel;
	private TextView priceLabel;
	private TextView availableLabel;
	private TextView amountLabel;
	private TextView beginDateLabel;
	private TextView endDateLabel;

	private EditText codeEdit;
	private TextView nameView;
	private TextView priceView;
	private EditText beginDateEdit;
	private EditText endDateEdit;
	private TextView availableView;
	private EditText amountEdit;
	private TextView tipView;

	/**
	 * Package-private so code in the same package can reach the owning business directly.
	 */
	EntrustBusiness business;

	@Override
	public TextView getValueView(EntrustField field)
	{
		// Any field with no case here returns null, so callers must handle fields such as term or
		// buytime having no view.
		TextView textView = null;
		switch (field)
		{
		case code:
			textView = codeEdit;
			break;
		case name:
			textView = nameView;
			break;
		case price:
			textView = priceView;
			break;
		case begindate:
			textView = beginDateEdit;
			break;
		case enddate:
			textView = endDateEdit;
			break;
		case available_shares:
		// Both available fields share one view, so setting either overwrites the other's value on
		// screen.
		case available_funds:
			textView = availableView;
			break;
		case amount:
			textView = amountEdit;
			break;
		case tip:
			// tipView serves as both the label and the value for tip, as getLabelView also returns
			// it.
			textView = tipView;
			break;
		}
		return textView;
	}

	@Override
	protected void initViews()
	{
		inflate(getContext(), R.layout.trade_service_otc_entrust_view, this);
		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		priceLabel = (TextView) findViewById(R.id.trade_price_label);
		availableLabel = (TextView) findViewById(R.id.trade_available_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);
		beginDateLabel = (TextView) findViewById(R.id.trade_start_date_label);
		endDateLabel = (TextView) findViewById(R.id.trade_end_date_label);

		codeEdit = (EditText) findViewById(R.id.trade_code);
		nameView = (TextView) findViewById(R.id.trade_name);
		priceView = (TextView) findViewById(R.id.trade_price);
		beginDateEdit = (EditText) findViewById(R.id.startdateET);
		endDateEdit = (EditText) findViewById(R.id.enddateET);
		availableView = (TextView) findViewById(R.id.trade_available);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		tipView = (TextView) findViewById(R.id.tip);

		initEditText(codeEdit, 3);
		initAmountEdit(amountEdit);
		// dates are picked through the focus listeners, not typed
		beginDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setInputType(InputType.TYPE_NULL);
		// Both dates start at today; checkInput later rewrites them once a valid amount is known.
		String now = CommonUtils.formatDate(Calendar.getInstance());
		setFieldValue(EntrustField.begindate, now);
		setFieldValue(EntrustField.enddate, now);
		getValueView(EntrustField.begindate).setOnFocusChangeListener(new BeginDateFocusListener(this));
		getValueView(EntrustField.enddate).setOnFocusChangeListener(new EndDateFocusListener((this)));
	}

	@Override
	public boolean checkInput()
	{
		// A missing or non-numeric price stops validation before the amount is looked at.
		CharSequence pText = priceView.getText();
		boolean hasPrice = false;
		if (pText != null)
		{
			hasPrice = CommonUtils.isNumeric(pText.toString());
		}
		if (!hasPrice)
		{
			CommonUtils.showMessage("请输入正确的" + priceLabel.getText());
			return false;
		}
		boolean hasAmount = isValidNumber(amountEdit);
		if (!hasAmount)
		{
			CommonUtils.showMessage("请输入正确的" + amountLabel.getText());
			return false;
		}

		Double amount = Double.parseDouble(amountEdit.getText().toString());
		Double price = Double.parseDouble(pText.toString());
		// Defaults to one multiple when the buytime field is absent or not numeric; ServiceEntrust
		// fills it from the product lookup.
		int buyTime = 1;
		String buyTimeStr = getFieldValue(EntrustField.buytime);
		if (CommonUtils.isNumeric(buyTimeStr))
		{
			buyTime = (int) Double.parseDouble(getFieldValue(EntrustField.buytime));
		}

		// Price and amount are cut to their integer parts, so a price of 0.5 becomes 0 and is
		// refused here instead of dividing by zero below.
		if ((int) price.doubleValue() == 0)
		{
			CommonUtils.showMessage("请输入正确的" + priceLabel.getText());
			return false;
		}
		// The amount must be an exact multiple of the price: with price 1000, 2500 leaves 500 and
		// is refused, while 3000 passes.
		if ((int) amount.doubleValue() % (int) price.doubleValue() != 0)
		{
			CommonUtils.showMessage("请输入" + buyTime + "或" + buyTime + "以上整数倍产品单价的金额");
			return false;
		}
		int times = (int) amount.doubleValue() / (int) price.doubleValue();
		// With price 1000, amount 3000 and buytime 6, times is 3, which is below 6, so the input
		// is refused with the minimum-multiple message.
		if (times < buyTime)
		{
			CommonUtils.showMessage("请输入" + buyTime + "或" + buyTime + "以上整数倍产品单价的金额");
			return false;
		}
		// the term runs one month per multiple of the unit price
		setFieldValue(EntrustField.begindate, CommonUtils.formatDate(Calendar.getInstance()));
		Calendar cal = Calendar.getInstance();
		// Price 1000 and amount 3000 give times 3, so the end date is set three months after
		// today.
		cal.add(Calendar.MONTH, times);
		setFieldValue(EntrustField.enddate, CommonUtils.formatDate(cal));

		return true;
	}

	@Override
	public TextView getLabelView(EntrustField field)
	{
		TextView textView = null;
		switch (field)
		{
		case code:
			textView = codeLabel;
			break;
		case name:
			textView = nameLabel;
			break;
		case price:
			textView = priceLabel;
			break;
		case begindate:
			textView = beginDateLabel;
			break;
		case enddate:
			textView = endDateLabel;
			break;
		case available_shares:
		case available_funds:
			textView = availableLabel;
			break;
		case amount:
			textView = amountLabel;
			break;
		case tip:
			textView = tipView;
			break;
		}
		return textView;
	}

	@Override
	public void clear()
	{
		// availableView is not reset by either clear method, so the fetched available funds stay
		// on screen after clearing.
		codeEdit.setText("");
		nameView.setText("");
		priceView.setText("");
		beginDateEdit.setText("");
		endDateEdit.setText("");
		amountEdit.setText("");
		tipView.setText("");
		// Unlike clearExceptCode, a full clear also makes the code field focusable again so a new
		// code can be entered.
		codeEdit.setFocusable(true);
	}

	@Override
	protected void clearExceptCode()
	{
		nameView.setText("");
		priceView.setText("");
		beginDateEdit.setText("");
		endDateEdit.setText("");
		amountEdit.setText("");
		tipView.setText("");
	}

	@Override
	protected void requestInitData()
	{
		// VIEW_INIT runs before the funds query; in ServiceEntrust that step prefills the code
		// from the launching intent.
		super.dispatchAction(EntrustViewAction.VIEW_INIT);
		super.dispatchAction(EntrustViewAction.QUERY_AVAILABLE_FUNDS);
	}
}
