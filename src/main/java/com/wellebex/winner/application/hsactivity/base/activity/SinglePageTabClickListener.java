/*
 * Changes the single-page list's sort when a header is tapped. It works like the paged list's
 * header listener but acts on hList and adds a key check. The header's Integer tag picks the
 * column, and its id in sortFieldIds becomes sortField. The order is then set or flipped, both
 * indexes reset to 0, the title is rebuilt and quotes are requested.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.util.CommonUtils;

class SinglePageTabClickListener implements View.OnClickListener {
    final AbstractSinglePageHListActivity activity;
    final String key;

    SinglePageTabClickListener(AbstractSinglePageHListActivity activity2, String str) {
        this.activity = activity2;
        this.key = str;
    }

    @Override
    public void onClick(View v) {
        // sortDirection counts every tap, even one on a view without a tag or on a column that
        // cannot be sorted.
        this.activity.sortDirection++;
        int oldSortField = this.activity.sortField;
        if ((v instanceof TextView) && v.getTag() != null) {
            int sortIndex = ((Integer) v.getTag()).intValue();
            if (this.activity.sortFieldIds[sortIndex] != -1) {
                // Restores the previously sorted column's plain name before sortHeaderIndex moves
                // to the tapped column.
                if (this.activity.fieldNames.get(this.activity.sortField) != null) {
                    this.activity.hList.setColumnTitle(this.activity.sortHeaderIndex, this.activity.fieldNames.get(this.activity.sortField));
                }
                this.activity.sortHeaderIndex = sortIndex;
                this.activity.sortField = this.activity.sortFieldIds[this.activity.sortHeaderIndex];
                // When checkKey rejects the key, field id 10058 is replaced with 10057 before the
                // callback and the comparison below read sortField.
                if (!CommonUtils.checkKey(this.key) && this.activity.sortField == 10058) {
                    this.activity.sortField = 10057;
                }
                if (this.activity.sortCallback != null) {
                    this.activity.sortCallback.onSortFieldChanged(this.activity.sortField);
                }
                // For the same field, sortOrder flips between 0 and 1. The exception is
                // refreshPending set with sortOrder 0 and a non-zero field: there the sort resets
                // to header 0, sortField comes from refreshCount and the label is cleared. A new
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
                this.activity.startIndex = 0;
                // Both indexes reset so the new sort loads from row 0.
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
