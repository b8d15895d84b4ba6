/*
 * Binds a customer-information edit form to the shared entrust framework. getLayoutId names the
 * layout, and initViews looks up eight EditText fields in it. getView then maps each EntrustField
 * key to one of those fields, so the framework can read or fill the form by key. Keys it does not
 * handle fall through to the base view. clearInputs resets only the phone, mobile and
 * contact-address fields, so name, email, certificate and ID address keep their text.
 */
package com.wellebex.winner.application.hsactivity.trade.hubeicarbon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;

/**
 * 客户信息修改
 */
public class CarbonModifyUserInfoView extends TradeEntrustMainView {
/**
 * Field references stay null until initViews runs, so getView and clearInputs rely on it
 * having run first.
 */
private EditText userNameEdit, emailEdit,certificateTypeEdit,certificateNumEdit,idAddressEdit,phoneNumberEdit,mobilePhoneEdit,contactAddressEdit;
	
	public CarbonModifyUserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CarbonModifyUserInfoView(Context context) {
		super(context);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.trade_carbon_modify_userinfo_view;
	}
	
	@Override
	public TextView getView(EntrustField field) {
		if (field == EntrustField.name)
			return userNameEdit;
		else if (field == EntrustField.email)
			return emailEdit;
		else if (field == EntrustField.IdKind)
			return certificateTypeEdit;
		else if (field == EntrustField.IdNo)
			return certificateNumEdit;
		else if (field == EntrustField.IDAddress)
			return idAddressEdit;
		else if (field == EntrustField.phoneCode)
			return phoneNumberEdit;
		else if (field == EntrustField.mobilePhone)
			return mobilePhoneEdit;
		else if (field == EntrustField.contactAddress)
			return contactAddressEdit;
		else
			return super.getView(field);
	}
	
	@Override
	protected void initViews() {
		userNameEdit = (EditText) findViewById(R.id.username_et);
		emailEdit = (EditText) findViewById(R.id.email_et);
		certificateTypeEdit = (EditText) findViewById(R.id.certificate_type_et);
		certificateNumEdit = (EditText) findViewById(R.id.certificate_num_et);
		idAddressEdit = (EditText) findViewById(R.id.ID_address_et);
		phoneNumberEdit = (EditText) findViewById(R.id.phone_number_et);
		mobilePhoneEdit = (EditText) findViewById(R.id.mobilePhone_number_et);
		contactAddressEdit = (EditText) findViewById(R.id.contact_address_et);
	}
	
	@Override
	public void clearInputs() {
		phoneNumberEdit.setText("");
		mobilePhoneEdit.setText("");
		contactAddressEdit.setText("");
	}
}
