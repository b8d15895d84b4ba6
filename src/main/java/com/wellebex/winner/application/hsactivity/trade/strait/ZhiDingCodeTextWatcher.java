/*
 * On each change to the page's code field, shows the contract unit the session holds for that
 * code. Units reach the session through the 1510 reply handled by StraitZhiDingAcitvity, so a code
 * typed before that reply arrives gets whatever getContractUnit returns for an unknown code.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

class ZhiDingCodeTextWatcher implements TextWatcher
{

    private final StraitZhiDingAcitvity straitZhiDingAcitvity;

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
        // field's whole current text on every keystroke.
        straitZhiDingAcitvity.setValue(EntrustField.unit, WinnerApplication.getInstance().getTradeSessionManager().getCurrentSession().getContractUnit(straitZhiDingAcitvity.getValue(EntrustField.code)));
    }

    ZhiDingCodeTextWatcher(StraitZhiDingAcitvity straitZhiDingAcitvity)
    {
        this.straitZhiDingAcitvity = straitZhiDingAcitvity;
    }
}
