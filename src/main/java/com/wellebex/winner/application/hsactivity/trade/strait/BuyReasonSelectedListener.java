/*
 * Switches the buy page's maximum-amount label and value in the same way as
 * BuyReasonItemSelectedListener, but reads the reason from the reason spinner itself.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

class BuyReasonSelectedListener implements AdapterView.OnItemSelectedListener
{

    private final StraitBuyActivity straitBuyActivity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The reason is the reason spinner's current selection, not parent's item at position, so
        // it always follows that spinner.
        if(this.straitBuyActivity.getSpinner(EntrustField.reason).getSelectedItem().toString().equals("订立")){
        	this.straitBuyActivity.setValue(EntrustField.maxcanlable, "最大可订");
        	this.straitBuyActivity.setValue(EntrustField.maxcanamount, "- -");
        	this.straitBuyActivity.queryMaxAmount();
        }else{
        	this.straitBuyActivity.setValue(EntrustField.maxcanlable, "最大可转");
        	// Unlike BuyReasonItemSelectedListener, this branch calls refreshMaxCanAmount without
        	// checking mTradeQuery.
        	this.straitBuyActivity.refreshMaxCanAmount();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) 
    {
    }

    BuyReasonSelectedListener(StraitBuyActivity straitBuyActivity)
    {
        this.straitBuyActivity = straitBuyActivity;
    }
}
