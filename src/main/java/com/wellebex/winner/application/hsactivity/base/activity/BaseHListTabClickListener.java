/*
 * Changes the list's sort when a column header is tapped. Header views carry their column index as
 * an Integer tag, and the matching id in sortFieldIds becomes sortField. The order is then set or
 * flipped, paging restarts at 0, the title is rebuilt and quotes are requested again.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.TextView;

class BaseHListTabClickListener implements View.OnClickListener {
    final AbstractBaseHListActivity activity;

    BaseHListTabClickListener(AbstractBaseHListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        int oldSortField = this.activity.sortField;
        if ((v instanceof TextView) && v.getTag() != null) {
            int sortIndex = ((Integer) v.getTag()).intValue();
            // A field id of -1 marks a column that cannot be sorted, and a tap on it is ignored.
            if (this.activity.sortFieldIds[sortIndex] != -1) {
                // The previously sorted column gets its plain name back from fieldNames before
                // sortHeaderIndex moves.
                if (this.activity.fieldNames.get(this.activity.sortField) != null) {
                    this.activity.pageController.setColumnTitle(this.activity.sortHeaderIndex, this.activity.fieldNames.get(this.activity.sortField));
                }
                this.activity.sortHeaderIndex = sortIndex;
                this.activity.sortField = this.activity.sortFieldIds[this.activity.sortHeaderIndex];
                if (this.activity.sortCallback != null) {
                    this.activity.sortCallback.onSortFieldChanged(this.activity.sortField);
                }
                // Tapping the same field again flips sortOrder, from 1 to 0 or from 0 to 1. If
                // refreshPending is set, sortOrder is already 0 and the field is non-zero, the
                // sort instead resets to header 0, with sortField taken from refreshCount and no
                // label. A new field always starts at sortOrder 1.
                if (oldSortField == this.activity.sortField) {
                    if (!this.activity.refreshPending) {
                        this.activity.sortOrder ^= 1;
                    } else if (this.activity.sortOrder != 0 || this.activity.sortField == 0) {
                        this.activity.sortOrder ^= 1;
                    } else {
                        this.activity.sortHeaderIndex = 0;
                        this.activity.sortField = this.activity.refreshCount;
                        this.activity.sortLabel = null;
                    }
                } else {
                    this.activity.sortOrder = 1;
                }
                AbstractBaseHListActivity abstractBaseHListActivity = this.activity;
                // Both indexes go to 0 so the new sort is fetched from its first row.
                this.activity.startIndex = 0;
                abstractBaseHListActivity.beginIndex = 0;
                if (this.activity.fieldNames.get(this.activity.sortField) != null) {
                    this.activity.sortLabel = this.activity.fieldNames.get(this.activity.sortField);
                }
                this.activity.setCustomeTitle(this.activity.buildTitle());
                this.activity.requestQuote();
            }
        }
    }
}
