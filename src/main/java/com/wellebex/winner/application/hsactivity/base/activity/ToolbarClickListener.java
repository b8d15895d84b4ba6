/*
 * Routes clicks by view id: home_button goes to the left home handler, search_button to the right
 * home handler and set_button to the set button handler of the activity, and any other view is
 * ignored.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.stockwinner.shwjs.R;

class ToolbarClickListener implements View.OnClickListener
{
    final AbstractActivity activity;
    
    ToolbarClickListener(AbstractActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.home_button:
                activity.handleLeftHomeButton();
                break;
            case R.id.search_button:
                activity.handleRightHomeButton();
                break;
            case R.id.set_button:
                activity.handlesetButton();
        }

    }
}
