package com.wellebex.winner.application.hsactivity.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.shwjs.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.adapter.MoreMenuAdapter;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.navigation.AppInfoManager;
import com.wellebex.winner.application.struct.ActivityStruct;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.util.MenuManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The base of the app's screens. A screen builds its views in onWellebexCreate; the base then
 * sets up the title bar (winner_title_trade, as the window's custom title) and the bottom menu of
 * getMenuList (in the layout's bottom_menu). It also gives the screens the progress dialog,
 * toasts, dialog 3 (WaringDialogMessage with the positive and negative listeners), dialog 4 (a
 * date picker for clickedEdit), the soft keyboards and the more-menu grid.
 */
public abstract class AbstractActivity extends Activity {

	/** The title bar of the screen shown last; popups drop down from it. */
	public static RelativeLayout titleWidget;

	protected TextView titleTv;

	protected TextView titleChild;

	protected ImageButton homeBtn;

	protected ImageButton searchBtn;

	/** The text of dialog 3. */
	protected String WaringDialogMessage;

	/** The date field that dialog 4 fills. */
	public EditText clickedEdit;

	protected MySoftKeyBoard mSoftKeyBoard;

	protected MySoftKeyBoard mSoftKeyBoardForEditText;

	/** The sub-items of the bottom item clicked last, shown in the more-menu grid. */
	protected MenuItem[] moreMenuItems;

	private Dialog moreMenuDialog;

	private GridView moreMenuGrid;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An activity shown in a tab activity's page (its intent's "isview") has no title.
		boolean page = getIntent().hasExtra("isview");
		if (!page) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		onWellebexCreate(savedInstanceState);
		if (!isFinishing() && !page) {
			onCreateTitleView();
			createBottomMenu();
		}
	}

	/** Builds the screen: sets its layout and views. */
	public void onWellebexCreate(Bundle savedInstanceState) {
	}

	/**
	 * Installs the title bar: its text from getCustomeTitle, the home button (back) and, on
	 * trade screens, their buttons. Returns true when a title bar is shown.
	 */
	protected boolean onCreateTitleView() {
		getWindow().getDecorView();
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.winner_title_trade);
		titleWidget = (RelativeLayout) findViewById(R.id.screen);
		titleTv = (TextView) findViewById(R.id.title_text);
		titleChild = (TextView) findViewById(R.id.title_child);
		homeBtn = (ImageButton) findViewById(R.id.home_button);
		searchBtn = (ImageButton) findViewById(R.id.search_button);
		View.OnClickListener toolbarListener = getHomeBtnListener();
		for (View button : new View[] { homeBtn, searchBtn, findViewById(R.id.set_button) }) {
			if (button != null) {
				button.setOnClickListener(toolbarListener);
			}
		}
		if (titleTv != null && getCustomeTitle() != null) {
			titleTv.setText(getCustomeTitle());
		}
		return titleWidget != null;
	}

	/** The "title" extra, else the registry's title of the screen's id. */
	public CharSequence getCustomeTitle() {
		String title = getIntent().getStringExtra("title");
		if (title == null) {
			title = AppInfoManager.getInstance().getTitle(getActivityId());
		}
		return title;
	}

	public void setCustomeTitle(String title) {
		runOnUiThread(new TitleTextRunnable(this, title));
	}

	public View.OnClickListener getHomeBtnListener() {
		return new ToolbarClickListener(this);
	}

	/** The title bar's home button: back. */
	public void handleLeftHomeButton() {
		finish();
	}

	/** The title bar's search button; a screen that shows it handles it. */
	public void handleRightHomeButton() {
	}

	/** The title bar's settings button; a screen that shows it handles it. */
	public void handlesetButton() {
	}

	/** The function id this screen was opened with (the "activity_id" extra). */
	public String getActivityId() {
		return getIntent().getStringExtra("activity_id");
	}

	/** The registry's entry for this screen, or null. */
	public ActivityStruct getActivityStruct() {
		return AppInfoManager.getInstance().getActivityStruct(getActivityId());
	}

	public WinnerApplication getWinnerApplication() {
		return WinnerApplication.getInstance();
	}

	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.loading));
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** Listens to dialog 3's positive button; none by default. */
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return null;
	}

	/** Listens to dialog 3's negative button; none by default. */
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return null;
	}

	/** Listens to dialog 4's date; none by default. */
	protected DatePickerDialog.OnDateSetListener getDateSetListener() {
		return null;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 3) {
			return new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
					.setMessage(WaringDialogMessage)
					.setPositiveButton(android.R.string.ok, getPositiveButtonOnClickListener())
					.setNegativeButton(android.R.string.cancel, getNegativeButtonOnClickListener())
					.create();
		} else if (id == 4) {
			Calendar today = Calendar.getInstance();
			return new DatePickerDialog(this, getDateSetListener(), today.get(Calendar.YEAR),
					today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 3) {
			((AlertDialog) dialog).setMessage(WaringDialogMessage);
		}
	}

	public void closeMySoftKeyBoard() {
		for (MySoftKeyBoard keyBoard : new MySoftKeyBoard[] { mSoftKeyBoard, mSoftKeyBoardForEditText }) {
			if (keyBoard != null && keyBoard.isShowing()) {
				keyBoard.dismiss();
				onExitSoftBoard();
			}
		}
	}

	/** Called when the soft keyboard closes. */
	public void onExitSoftBoard() {
	}

	/** The bottom menu's items: by default the registry's menu of the screen's id, if any. */
	protected List<MenuItem> getMenuList() {
		List<MenuItem> items = MenuManager.getInstance().getSubMenus("screen." + getActivityId());
		return items.isEmpty() ? null : items;
	}

	/** A screen's first look at a menu click; true consumes it. */
	protected boolean myButtomMenuItemClicked(MenuItem item) {
		return false;
	}

	/** A screen's second look at a menu click; true consumes it. */
	protected boolean onMyButtomMenuItemClicked(View v, MenuItem item) {
		return false;
	}

	/** Fills the layout's bottom_menu with a button per item of getMenuList. */
	private void createBottomMenu() {
		ViewGroup bar = (ViewGroup) findViewById(R.id.bottom_menu);
		List<MenuItem> items = getMenuList();
		if (bar == null || items == null) {
			return;
		}
		View.OnClickListener listener = new ActivityMoreMenuClickListener(this);
		for (MenuItem item : items) {
			Button button = new Button(this);
			button.setText(item.getTitle(this));
			button.setTag(item);
			button.setOnClickListener(listener);
			bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** A dialog showing the grid. */
	protected Dialog getMoreMenuDialog(GridView grid) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(grid);
		return dialog;
	}

	public void createMoreMenuDialog() {
		if (moreMenuDialog == null) {
			moreMenuGrid = (GridView) LayoutInflater.from(this).inflate(R.layout.winner_moremenu, null);
			moreMenuDialog = getMoreMenuDialog(moreMenuGrid);
		}
	}

	/** Keeps in moreMenuItems only the items whose function is switched on. */
	public void filterMenuItem(MenuItem[] items) {
		ArrayList<MenuItem> shown = new ArrayList<MenuItem>();
		for (MenuItem item : items) {
			if (item.getId() == null || AppInfoManager.getInstance().isFunctionEnabled(item.getId())) {
				shown.add(item);
			}
		}
		moreMenuItems = shown.toArray(new MenuItem[0]);
	}

	public void setMoreMenuItems(MenuItem[] items) {
		createMoreMenuDialog();
		MoreMenuAdapter adapter = new MoreMenuAdapter(this,
				new ArrayList<MenuItem>(Arrays.asList(items)), -1);
		adapter.setMenuListener(new ActivityMenuItemListener(this));
		moreMenuGrid.setAdapter(adapter);
	}

	public void showMoreMenuDialog() {
		createMoreMenuDialog();
		moreMenuDialog.show();
	}

	public void dismissMoreMenuDialog() {
		if (moreMenuDialog != null && moreMenuDialog.isShowing()) {
			moreMenuDialog.dismiss();
		}
	}
}
