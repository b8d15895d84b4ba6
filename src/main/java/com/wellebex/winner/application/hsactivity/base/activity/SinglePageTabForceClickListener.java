/*
 * Handles header sorting the same way as the plain single-page listener, and also sets loading on
 * every tap of a column that can be sorted. That flag makes SinglePageMessageHandler scroll the
 * list back to column 0 when this sort's own reply arrives.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.util.CommonUtils;

class SinglePageTabForceClickListener implements View.OnClickListener {
    final AbstractSinglePageHListActivity activity;
    final String key;

    SinglePageTabForceClickListener(AbstractSinglePageHListActivity activity2, String str) {
        this.activity = activity2;
        this.key = str;
    }

    @Override
    public void onClick(View v) {
        // Counts every tap in sortDirection, whether or not the tap changes the sort.
        this.activity.sortDirection++;
        int oldSortField = this.activity.sortField;
        if ((v instanceof TextView) && v.getTag() != null) {
            int sortIndex = ((Integer) v.getTag()).intValue();
            if (this.activity.sortFieldIds[sortIndex] != -1) {
                // Set before any sort state changes, and cleared by the handler only for a reply
                // matching requestId.
                this.activity.loading = true;
                if (this.activity.fieldNames.get(this.activity.sortField) != null) {
                    this.activity.hList.setColumnTitle(this.activity.sortHeaderIndex, this.activity.fieldNames.get(this.activity.sortField));
                }
                this.activity.sortHeaderIndex = sortIndex;
                this.activity.sortField = this.activity.sortFieldIds[this.activity.sortHeaderIndex];
                // When checkKey rejects the key, field id 10058 becomes 10057, so a tap on that
                // column compares and reports 10057.
                if (!CommonUtils.checkKey(this.key) && this.activity.sortField == 10058) {
                    this.activity.sortField = 10057;
                }
                if (this.activity.sortCallback != null) {
                    this.activity.sortCallback.onSortFieldChanged(this.activity.sortField);
                }
                // A repeated field flips sortOrder. With refreshPending set, sortOrder 0 and a
                // non-zero field, the sort instead resets to header 0 using refreshCount. A new
                // field starts at sortOrder 1.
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
                AbstractSinglePageHListActivity abstractSinglePageHListActivity = this.activity;
                // Both indexes reset so the new sort loads from its first row.
                this.activity.startIndex = 0;
                abstractSinglePageHListActivity.beginIndex = 0;
                if (this.activity.fieldNames.get(this.activity.sortField) != null) {
                    this.activity.sortLabel = this.activity.fieldNames.get(this.activity.sortField);
                }
                this.activity.setCustomeTitle(this.activity.buildTitle());
                this.activity.requestQuote();
            }
        }
    }
}
