/*
 * Switches the buy page's maximum-amount label and value to match the selected reason. "订立" blanks
 * the figure and queries it again; any other reason relabels it and recomputes it from the loaded
 * query.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

class BuyReasonItemSelectedListener implements AdapterView.OnItemSelectedListener
{

    private final StraitBuyActivity straitBuyActivity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
		// The reason is read from the adapter: a spinner may report a selection without its view.
		String s = (String) parent.getItemAtPosition(position);
		if(s.equals("订立")){
	        this.straitBuyActivity.setValue(EntrustField.maxcanlable, "最大可订");
	    	// The placeholder replaces any figure left over from the other reason before
	    	// queryMaxAmount runs.
	    	this.straitBuyActivity.setValue(EntrustField.maxcanamount, "- -");
	    	this.straitBuyActivity.queryMaxAmount();
		}else{
						this.straitBuyActivity.setValue(EntrustField.maxcanlable, "最大可转");
			// Without a loaded mTradeQuery there is nothing to recompute, so the old value stays
			// under the new label.
			if (this.straitBuyActivity.mTradeQuery != null) {
				
				this.straitBuyActivity.refreshMaxCanAmount();
			}  
					}
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
    }

    BuyReasonItemSelectedListener(StraitBuyActivity straitBuyActivity)
    {
        this.straitBuyActivity = straitBuyActivity;
    }
}
