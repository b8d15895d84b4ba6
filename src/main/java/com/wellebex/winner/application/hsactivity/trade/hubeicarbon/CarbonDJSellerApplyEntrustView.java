/*
 * Provides the input form for a seller application: spinners for variety and deal type, and text
 * fields for end date, minimum deal proportion, issue price and amount. getSpinner and getView map
 * each EntrustField to its widget, which lets the business class read values through the page.
 * checkInput checks proportion, price and amount before submitting. The end-date field shows no
 * keyboard; its focus and click listeners receive this view, and showDatePicker opens a date
 * picker preset from the field's text or today's date.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.util.CommonUtils;

import java.util.Calendar;
import java.util.regex.Pattern;

public class CarbonDJSellerApplyEntrustView extends TradeEntrustMainView {

    private Spinner varietyTypeSpinner;
    private Spinner dealWaySpinner;
    private EditText endDateEdit;
    private EditText proportionEdit;
    private EditText issuePriceEdit;
    private EditText issueNumEdit;
    /**
     * Set only by the business constructor. It stays null when the view is built through the
     * (Context, AttributeSet) constructor.
     */
    EntrustBusiness entrustBusiness;


    public CarbonDJSellerApplyEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarbonDJSellerApplyEntrustView(Context context, EntrustBusiness business) {
        super(context);
        entrustBusiness = business;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_carbon_price_entrust_view;
    }

    @Override
    protected void initViews() {
        varietyTypeSpinner = (Spinner) findViewById(R.id.varietytypes_sp);
        dealWaySpinner = (Spinner) findViewById(R.id.dealway_sp);

        endDateEdit = (EditText) findViewById(R.id.end_date);
        proportionEdit = (EditText) findViewById(R.id.dealproportion_et);
        issuePriceEdit = (EditText) findViewById(R.id.issueprice_et);
        issueNumEdit = (EditText) findViewById(R.id.issuenum_et);

        // Proportion and price share keyboard type 4, while amount uses type 1.
        setKeyboardType(proportionEdit, 4);
        setKeyboardType(issuePriceEdit, 4);
        setKeyboardType(issueNumEdit, 1);

        // TYPE_NULL keeps the soft keyboard closed, so the date comes only from the picker.
        endDateEdit.setInputType(InputType.TYPE_NULL);

        endDateEdit.setOnFocusChangeListener(new EndDateFocusListener(this));

        EndDateClickListener l = new EndDateClickListener(this);
        endDateEdit.setOnClickListener(l);

        // The end date defaults to today's date, formatted by CommonUtils.formatDate.
        Calendar c = Calendar.getInstance();
        int date = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, date);
        endDateEdit.setText(CommonUtils.formatDate(c));
    }

    @Override
    public Spinner getSpinner(EntrustField field) {
        if (field == EntrustField.varietyType) {
            return varietyTypeSpinner;

        } else if (field == EntrustField.dealType) {
            return dealWaySpinner;
        }
        // Fields without a spinner return null, so callers of getSpinner must check for it.
        return null;
    }

    @Override
    public TextView getView(EntrustField field) {
        if (field == EntrustField.endDate) {
            return endDateEdit;

        } else if (field == EntrustField.entrustRate) {
            return proportionEdit;

        } else if (field == EntrustField.issuePrice) {
            return issuePriceEdit;

        } else if (field == EntrustField.issuenum) {
            return issueNumEdit;

        } else {
            // Fields this form does not own are delegated to the base view.
            return super.getView(field);
        }
    }

    /**
     * The empty string matches. "12.5" does not, because any text with a decimal point fails.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public boolean checkInput() {

        // Proportion is checked only for emptiness; its numeric value is not checked here.
        if (TextUtils.isEmpty(proportionEdit.getText().toString())  ) {
            CommonUtils.showToast("最小成交比例有误，请重新填写！");
            return false;
        }
        String price = issuePriceEdit.getText().toString();
        String nunmber = issueNumEdit.getText().toString();
        // Amount must consist of digits only, so "10.5" goes to the general error message. Price
        // must be empty or pass CommonUtils.isNumeric.
        if ((price.length() == 0 || CommonUtils.isNumeric(price)) && isNumeric(nunmber)) {
            // Empty text passes both checks, so emptiness is checked again here. Zero is rejected as
            // well.
            if (TextUtils.isEmpty(price) || Float.parseFloat(issuePriceEdit.getText().toString()) <= 0) {
                CommonUtils.showToast("发行价格有误，请重新填写！");

            } else if (TextUtils.isEmpty(nunmber) || Float.parseFloat(issueNumEdit.getText().toString()) <= 0) {
                CommonUtils.showToast("委托数量有误，请重新填写！");

            } else {
                return true;
            }
        } else {
            CommonUtils.showToast("输入有误，请重新填写！");
        }
        return false;
    }

    @Override
    public void clearInputs() {
        // End date and spinner selections keep their values; only the three text inputs are
        // cleared.
        proportionEdit.setText("");
        issuePriceEdit.setText("");
        issueNumEdit.setText("");
    }

    void showDatePicker(EditText editText) {
        Calendar c = null;
        int year = 0;
        int month = 0;
        int date = 0;
        // Only eight-character text is parsed: characters 0–3 as year, 4–5 as month and 6–7 as
        // day. One is subtracted from the month because Calendar months start at zero.
        if ((editText != null) && (editText.getText().toString().length() == 8)) {
            String text = editText.getText().toString();
            try {
                year = Integer.parseInt(text.substring(0, 4));
                month = Integer.parseInt(text.substring(4, 6)) - 1;
                date = Integer.parseInt(text.substring(6));
            } catch (Exception e) {
                // unparsable date text falls back to today
                date = 0;
                year = 0;
            }
        }
        // year equal to 0 marks the fallback to today's date. This happens for a null field, text
        // of another length, or a parse failure.
        if (year == 0) {
            c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            date = c.get(Calendar.DAY_OF_MONTH);
        }
        // DateSetListener receives the target field so that it can write the chosen date back.
        new DatePickerDialog(getContext(), new DateSetListener(this, editText), year, month, date).show();
    }

}
