/*
 * On every edit of the buy page's code field, refreshes the contract unit shown for that code.
 * When the session accepts the code as a valid contract, it also sends a code query and asks for
 * the maximum amount.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;
import com.wellebex.winner.network.RequestSender;

class BuyCodeTextWatcher implements TextWatcher
{

    private final StraitBuyActivity straitBuyActivity;

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The code is read back from the activity rather than from s, so the lookup uses the
        // field's full current text. The unit is set on every keystroke, even for partial codes.
        this.straitBuyActivity.setValue(EntrustField.unit, WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
                .getContractUnit(this.straitBuyActivity.getValue(EntrustField.code)));
        if (WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession()
                .isValidContract(this.straitBuyActivity.getValue(EntrustField.code)))
        {
            // Both requests run only for a valid contract, so partial input sends nothing. The
            // value 16 is passed to sendCodeQuery as given, and replies go to the activity's
            // handler.
            RequestSender.sendCodeQuery(this.straitBuyActivity.getHandler(), 16,
                    this.straitBuyActivity.getValue(EntrustField.code));
            this.straitBuyActivity.queryMaxAmount();
        }
    }

    BuyCodeTextWatcher(StraitBuyActivity straitBuyActivity)
    {
        this.straitBuyActivity = straitBuyActivity;
    }
}
