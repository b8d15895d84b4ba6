/*
 * Drives the watchlist edit screen, opened as function 1-1-11, and checks both what its list shows
 * and what MyStockManager stores afterwards. Most tests seed the stored codes through open, then
 * act with row clicks, dialog confirmations or a synthetic drag. They compare the screen with
 * rows, which reads code and name from each adapter view, and the store with stored, which joins
 * the stored codes with commas. The confirm and drag helpers end with Answers.settle(), so every
 * assertion after them runs after that call.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.Answers;
import com.wellebex.winner.Quotes;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.MyStockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Editing the watchlist: names, delete after confirm, reorder, upload and download (of the stored seed list first). */
@RunWith(RobolectricTestRunner.class)
public class EditMyStockTest {

	/**
	 * Seed watchlist in stored form: three comma-separated entries, each a numeric prefix and a
	 * code joined by a hyphen. The tests compare stored() against this string or against
	 * reorderings and subsets of its entries.
	 */
	private static final String LIST = "4353-600000,4609-000001,4609-000002";

	@Test
	public void namesThenDeleteTheCheckedAfterConfirm() {
		EditMyStockActivity screen = open(LIST);
		assertEquals(Arrays.asList("600000 浦发银行", "000001 平安银行", "000002 万科A"), rows(screen));
		ListView list = screen.stockListView;
		// Clicking position 1 checks only the middle entry, so the delete that follows removes
		// just that entry and keeps the first and third in their order.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		screen.findViewById(R.id.download_mystock_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否删除选中的自选股？", Shadows.shadowOf(ask).getMessage().toString());
		// Nothing is deleted until the positive button is pressed, so the message check above runs
		// while the store still holds all three entries.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
		assertEquals("4353-600000,4609-000002", stored());
		assertEquals(Arrays.asList("600000 浦发银行", "000002 万科A"), rows(screen));
	}

	// ---- the rules the editing rests on

	@Test
	public void aNewInstallDownloadsTheStoredListToEditAndUpload() {
		// Opened without open(...), so this test saves no seed of its own; the four rows come only
		// from the download.
		EditMyStockActivity screen = (EditMyStockActivity) Quotes.open("1-1-11");
		confirm(screen, R.id.download_mystock);
		assertEquals(Arrays.asList("600519 贵州茅台", "601318 中国平安", "000002 万科A", "600000 浦发银行"), rows(screen));
		ListView list = screen.stockListView;
		// Trace: download gives [600519, 601318, 000002, 600000], deleting checked row 0 leaves
		// [601318, 000002, 600000], and the drag from 0 to 2 gives [000002, 600000, 601318], which
		// is what gets uploaded.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		confirm(screen, R.id.download_mystock_delete);
		drag(screen, 0, 2);
		confirm(screen, R.id.upload_mystock);
		assertEquals("自选股已上传", ShadowToast.getTextOfLatestToast());
		// Select all plus delete empties the store, so the final download can only restore the
		// uploaded order.
		screen.selectAllCheckBox.performClick();
		confirm(screen, R.id.download_mystock_delete);
		assertEquals("", stored());
		confirm(screen, R.id.download_mystock);
		assertEquals("4609-000002,4353-600000,4353-601318", stored());
	}

	@Test
	public void deleteWithNothingCheckedKeepsTheList() {
		EditMyStockActivity screen = open(LIST);
		confirm(screen, R.id.download_mystock_delete);
		assertEquals("请选中需删除的股票!", ShadowToast.getTextOfLatestToast());
		assertEquals(LIST, stored());
	}

	@Test
	public void draggingARowByItsHandleReorders() {
		// Moving row 0 onto row 2 puts the first entry last and shifts the other two up one place.
		drag(open(LIST), 0, 2);
		assertEquals("4609-000001,4609-000002,4353-600000", stored());
	}

	/** Drags the row at from by its handle onto the row at to. */
	private static void drag(EditMyStockActivity screen, int from, int to) {
		ListView list = screen.stockListView;
		// Touches 5 pixels inside the list's right edge, where the row's handle is expected to be.
		float x = list.getWidth() - 5;
		// Only DOWN and UP are sent, with no MOVE between them, at 5 pixels below each row's top;
		// getChildAt counts visible children, so both rows must be on screen.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, list.getChildAt(from).getTop() + 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, list.getChildAt(to).getTop() + 5, 0));
		Answers.settle();
	}

	private static EditMyStockActivity open(String watchlist) {
		// The seed is saved before the screen opens, so the screen's list is built from it.
		WinnerApplication.getInstance().getMyStockManager().saveStockCodes(watchlist);
		return (EditMyStockActivity) Quotes.open("1-1-11");
	}

	private static void confirm(EditMyStockActivity screen, int button) {
		screen.findViewById(button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Answers.settle();
	}

	private static String stored() {
		MyStockManager store = WinnerApplication.getInstance().getMyStockManager();
		// An empty store joins to the empty string, which is what the delete-all step asserts.
		return TextUtils.join(",", store.getStockCodes());
	}

	private static List<String> rows(EditMyStockActivity screen) {
		ListView list = screen.stockListView;
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the convert view makes the adapter build a fresh row for each
			// position, so no row view is reused.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.mystock_code)).getText() + " "
					+ ((TextView) row.findViewById(R.id.mystock_name)).getText());
		}
		return rows;
	}
}
