/*
 * Opens the end-date picker on the OTC service entrust page when a field gains focus, after
 * closing the soft keyboard.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.model.EntrustField;

class EndDateFocusListener implements View.OnFocusChangeListener
{
    final OTCServiceEntrustView entrustView;

    EndDateFocusListener(final OTCServiceEntrustView entrustView) {
        this.entrustView = entrustView;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // Losing focus does nothing, so the dialog opens again each time the field regains focus.
        if (hasFocus) {
            this.entrustView.business.getEntrustPage().closeMySoftKeyBoard();
            this.entrustView.business.getEntrustPage().showDateDialog(EntrustField.enddate);
        }
    }
}
