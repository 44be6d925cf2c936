/*
 * Drives the main moon-phase screen: for one Julian day it shows a moon image, up to three phase
 * texts, a summary, and previous/next phase rows, or else a month/year grid or a time table. The
 * current day lives as decimal text in dayNumberText. Navigation, date-picker, spinner and
 * settings callbacks write that text through showMoonDay, showDateOnly or showMonthView, and later
 * steps read it back through getJulianDayInput. The text of modeLabel is the only record of
 * whether phase mode or time mode is active. bindViews must run before any view field is used, and
 * it is re-run on create, resume and every click. Settings changes are stored through MoonUtils
 * preferences, then the widgets are refreshed and the activity restarts.
 */
package com.telbedor.moonphasechecker;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;

import compat.DrawableLoader;
import ui.MonthAdapter;
import ui.OnAdTypeListener;
import ui.OnAdsReadyListener;
import ui.OnCalendarListListener;
import ui.OnConsentListener;
import ui.OnDateListener;
import ui.OnEventDialogListener;
import ui.OnHelpListener;
import ui.OnInfoDialogListener;
import ui.OnMenuListener;
import ui.OnMonthViewListener;
import ui.OnNorthListener;
import ui.OnSettingsListener;
import ui.OnSouthListener;
import ui.OnSpinnerListener;
import ui.OnUnitListener;
import ui.OnUpgradeListener;
import ui.OnWidgetStyleListener;

/**
 * Implements every listener and callback interface the screen's dialogs, grids and swipe handlers
 * need, so each of them can be handed this same activity as its target.
 */
public class MainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnMonthViewListener, OnAdsReadyListener, OnEventDialogListener, OnConsentListener, OnInfoDialogListener,
		OnSouthListener, OnNorthListener, OnWidgetStyleListener, OnMenuListener, OnSettingsListener, OnUnitListener,
		OnSpinnerListener, OnAdTypeListener, OnDateListener, OnCalendarListListener, OnHelpListener,
		SwipeListener, DialogCallback, InfoDialogCallback, OnUpgradeListener
{
	/**
	 * Created in onCreate. Its canRequestAds result gates MobileAds initialisation and every
	 * adManager.update call.
	 */
	private ConsentManager consentManager;
	/**
	 * Built once, inside bindViews, guarded by a null check. Because bindViews runs many times,
	 * the check keeps a single instance for the life of the activity.
	 */
	private AdManager adManager;
	
	/**
	 * Read once in onCreate from ScaleSettings. It scales every moon image, and showMoonDay
	 * compares it with MoonSizeArray entries to pick a phase-icon variant.
	 */
	private float iconScale;
    /**
     * Reset to 0 in onCreate. While it is still 0 or less, setupAds and onResume show the message
     * dialog, and only incrementLaunchCount(true) raises it.
     */
    private int launchCount;
    
    /**
     * Holds the displayed Julian day as decimal digits. It is the screen's shared date state, read
     * back by getJulianDayInput and by the date-picker click.
     */
    private TextView dayNumberText;
    /**
     * Shows the formatted date for dayNumberText. Clicking it opens the date picker.
     */
    private EditText dateText;
    
    private LinearLayout mainLayout;
    private ImageView moonImage;
    private ImageView phaseIcon;
    /**
     * Three fitted text lines that showMoonDay fills from MoonHelper.getPhaseTexts, hiding any
     * line that has no text.
     */
    private FontFitView.FontFitInnerTextView phaseTextOne;
    private FontFitView.FontFitInnerTextView phaseTextTwo;
    private FontFitView.FontFitInnerTextView phaseTextThree;
    
    private LinearLayout detailsLayout;
    private TextView summaryText;
    private TextView modeLabel;
    private ImageView modeButton;
    private ImageView settingsButton;
    private ImageView infoButton;
    
    /**
     * Container for the month and year grids. It is visible only after showMonthView, and
     * showMoonDay hides it again.
     */
    private RelativeLayout gridLayout;
    private GridView monthGrid;
    /**
     * Created fresh in showMonthView. releaseViews releases it and sets it to null.
     */
    private MonthAdapter monthAdapter;
    private GridView yearGrid;
    private YearAdapter yearAdapter;
    
    // 直前の月相
    private ImageView previousPhaseIcon;
    /**
     * The previous-phase row is bound to the NewMoon* and New17hr view ids, and the next-phase row
     * to the NextNewMoon* and Next17hr ids. The field names and the ids do not match.
     */
    private TextView previousPhaseDateText;
    private TextView previousPhaseDaysText;
    private TextView previousPhaseTimeText;
    // 次の月相
    private ImageView nextPhaseIcon;
    private TextView nextPhaseDateText;
    private TextView nextPhaseDaysText;
    private TextView nextPhaseTimeText;
    // 新月
    private ImageView newMoonIcon;
    /**
     * The new-moon row lives in Page7Layout and is filled only while the pref_renewal preference
     * is not "0".
     */
    private TextView previousNewMoonDateText;
    private TextView previousNewMoonDaysText;
    private TextView nextNewMoonDateText;
    private TextView nextNewMoonDaysText;
    // 上弦
    private ImageView firstQuarterIcon;
    /**
     * The first-quarter row lives in Page8Layout. It is filled only when pref_renewal is not "0"
     * and pref_mode is not "0".
     */
    private TextView previousFirstQuarterDateText;
    private TextView previousFirstQuarterDaysText;
    private TextView nextFirstQuarterDateText;
    private TextView nextFirstQuarterDaysText;
    // 満月
    private ImageView fullMoonIcon;
    /**
     * The full-moon row lives in Page9Layout and uses the same pref_renewal test as the new-moon
     * row.
     */
    private TextView previousFullMoonDateText;
    private TextView previousFullMoonDaysText;
    private TextView nextFullMoonDateText;
    private TextView nextFullMoonDaysText;
    // 下弦
    private ImageView lastQuarterIcon;
    /**
     * The last-quarter row lives in Page10Layout and uses the same two-preference test as the
     * first-quarter row.
     */
    private TextView previousLastQuarterDateText;
    private TextView previousLastQuarterDaysText;
    private TextView nextLastQuarterDateText;
    private TextView nextLastQuarterDaysText;
    
    // ユリウス日入力値を返す
    private int getJulianDayInput()
    {
    	// Today's Julian day is the fallback: it is used when the text is empty, or when the
    	// parsed value falls outside 2415021..2488434. For example, "2400000" is below the
    	// minimum, so today is returned. The text is expected to hold digits, as the show* methods
    	// write it.
    	int julianDay = MoonUtils.toJulianDay(Calendar.getInstance());
    	if (dayNumberText.getText().toString() != null && dayNumberText.getText().toString().length() > 0)
    	{
    		julianDay = Integer.parseInt(dayNumberText.getText().toString());
    		if (julianDay < 2415021 || julianDay > 2488434)
    		{
    			julianDay = MoonUtils.toJulianDay(Calendar.getInstance());
    		}
    	}
    	return julianDay;
    }

	/**
	 * Detaches both grid adapters and releases them. showMoonDay calls this when it leaves the
	 * grid view, and onDestroy calls it as well. monthGrid and yearGrid stay null until bindViews
	 * looks them up again.
	 */
	private void releaseViews()
    {
    	if(monthGrid != null)
    	{
    		monthGrid.setAdapter(null);
    		monthGrid = null;
    	}
    	if(monthAdapter != null)
    	{
    		monthAdapter.release();
    		monthAdapter = null;
    	}
    	if(yearGrid != null)
    	{
    		yearGrid.setAdapter(null);
    		yearGrid = null;
    	}
    	if(yearAdapter != null)
    	{
    		yearAdapter.release();
        	yearAdapter = null;
    	}
    }
    
	@Override
	public final void onClick(View v)
    {
    	// Re-finds every view first, so that grid fields nulled by releaseViews are valid again
    	// before any branch runs.
    	bindViews();
		if (v.getId() == R.id.DateText)
		{
			MoonDialogs newFragment = new MoonDialogs();
			newFragment.setDateCallback(this);
			// Opens the picker at the calendar for the current day number. The chosen date comes
			// back through onDateSelected, which is registered as the date callback.
			newFragment.showDatePicker(this, MoonUtils.toCalendar(Integer.parseInt(dayNumberText.getText().toString())));
		}
		else if (v.getId() == R.id.EventButton)
		{
			MoonDialogs newFragment = new MoonDialogs();
			newFragment.setDescriptionsCallback(this);
			// Passes the current summary text to the descriptions dialog, with no second argument.
			newFragment.showDescriptionsDialog(this, summaryText.getText().toString(),null);
		}
		else if (v.getId() == R.id.ModeButton)
		{
			// The label's text is the mode state. Switching to time mode sets the label and then
			// shows a MoonTimeTable for the current day. Switching back redraws the day view with
			// unit index 0.
			if (modeLabel.getText().toString().equals(getResources().getString(R.string.mode_phase)))
			{
				// 月の満ち欠け→月の満ち欠け時間
				modeLabel.setText(getResources().getString(R.string.mode_time));
				int julianDay = getJulianDayInput();
				new MoonTimeTable(this, julianDay).show();
			}
			else if (modeLabel.getText().toString().equals(getResources().getString(R.string.mode_time)))
			{
				// 月の満ち欠け時間→月の満ち欠け
				modeLabel.setText(getResources().getString(R.string.mode_phase));
				int julianDay = getJulianDayInput();
				showMoonDay(julianDay,0);
			}
		}
		else if (v.getId() == R.id.SettingsButton)
		{
			MoonDialogs newFragment = new MoonDialogs();
			// Compares two string resources. When they are equal, the four-option flags dialog
			// opens preset with the current mode, frame, renewal and title preferences. Otherwise
			// the settings menu opens.
			if(getResources().getString(R.string.mode_permanent).equals(getResources().getString(R.string.pro_package)) == true)
			{
				newFragment.setFlagsCallback(this);
				newFragment.showFlagsDialog(this, 
						MoonUtils.getString(getResources().getString(R.string.pref_mode)),
						MoonUtils.getString(getResources().getString(R.string.pref_frame)), 
						MoonUtils.getString(getResources().getString(R.string.pref_renewal)), 
						MoonUtils.getString(getResources().getString(R.string.pref_title)));
			}
			else
			{
				newFragment.setSettingsMenuCallback(this);
				newFragment.showSettingsMenu(this);	
			}
		}
		else if (v.getId() == R.id.InitializeButton)
		{
		    // The button bound as infoButton (id InitializeButton) opens a confirmation dialog,
		    // with this activity as its callback.
		    MoonDialogs newFragment = new MoonDialogs();
		    newFragment.setConfirmCallback(this);
		    newFragment.showConfirmDialog(this);
		}
	}

    // Viewを取得して設定する
    private void bindViews()
    {
    	// Every view is looked up again on each call. The casts must match the types in the main
    	// layout, or a ClassCastException is thrown.
    	dayNumberText = (TextView)findViewById(R.id.DayNumberText);
        dateText = (EditText)findViewById(R.id.DateText);

        mainLayout = (LinearLayout)findViewById(R.id.MainLayout);
        moonImage = (ImageView)findViewById(R.id.MoonImage);
        phaseIcon = (ImageView)findViewById(R.id.PhaseIcon);
        phaseTextOne = (FontFitView.FontFitInnerTextView)findViewById(R.id.PhaseTextOne);
        phaseTextTwo = (FontFitView.FontFitInnerTextView)findViewById(R.id.PhaseTextTwo);
        phaseTextThree = (FontFitView.FontFitInnerTextView)findViewById(R.id.PhaseTextThree);
        
        detailsLayout = (LinearLayout)findViewById(R.id.DetailsLayout);
        summaryText = (TextView)findViewById(R.id.SummaryText);
        modeLabel = (TextView)findViewById(R.id.ModeLabel);
        modeButton = (ImageView)findViewById(R.id.ModeButton);
        settingsButton = (ImageView)findViewById(R.id.SettingsButton);
        infoButton = (ImageView)findViewById(R.id.InitializeButton);
        
        gridLayout = (RelativeLayout)findViewById(R.id.GridLayout);
        monthGrid = (GridView)findViewById(R.id.MonthGrid);
        yearGrid = (GridView)findViewById(R.id.YearGrid);
        
        // The previous- and next-phase icon fields are bound to the NewMoonIcon and
        // NextNewMoonIcon ids. The four page icons use their own ids.
        previousPhaseIcon = (ImageView)findViewById(R.id.NewMoonIcon);
        previousPhaseDateText = (TextView)findViewById(R.id.NewMoonText);
        previousPhaseDaysText = (TextView)findViewById(R.id.NewMoonDayText);
        previousPhaseTimeText = (TextView)findViewById(R.id.New17hrText);
        
        nextPhaseIcon = (ImageView)findViewById(R.id.NextNewMoonIcon);
        nextPhaseDateText = (TextView)findViewById(R.id.NextNewMoonText);
        nextPhaseDaysText = (TextView)findViewById(R.id.NextNewMoonDayText);
        nextPhaseTimeText = (TextView)findViewById(R.id.Next17hrText);
        
        newMoonIcon = (ImageView)findViewById(R.id.ReWaxingIcon);
        previousNewMoonDateText = (TextView)findViewById(R.id.ReWaxingText);
        previousNewMoonDaysText = (TextView)findViewById(R.id.ReWaxingDayText);
        nextNewMoonDateText = (TextView)findViewById(R.id.NextReWaxingText);
        nextNewMoonDaysText = (TextView)findViewById(R.id.NextReWaxingDayText);
        
        firstQuarterIcon = (ImageView)findViewById(R.id.FirstQuarterIcon);
        previousFirstQuarterDateText = (TextView)findViewById(R.id.FirstQuarterText);
        previousFirstQuarterDaysText = (TextView)findViewById(R.id.FirstQuarterDayText);
        nextFirstQuarterDateText = (TextView)findViewById(R.id.NextFirstQuarterText);
        nextFirstQuarterDaysText = (TextView)findViewById(R.id.NextFirstQuarterDayText);
        
        fullMoonIcon = (ImageView)findViewById(R.id.FullMoonIcon);
        previousFullMoonDateText = (TextView)findViewById(R.id.FullMoonText);
        previousFullMoonDaysText = (TextView)findViewById(R.id.FullMoonDayText);
        nextFullMoonDateText = (TextView)findViewById(R.id.NextFullMoonText);
        nextFullMoonDaysText = (TextView)findViewById(R.id.NextFullMoonDayText);
        
        lastQuarterIcon = (ImageView)findViewById(R.id.ReLastQuarterIcon);
        previousLastQuarterDateText = (TextView)findViewById(R.id.ReLastQuarterText);
        previousLastQuarterDaysText = (TextView)findViewById(R.id.ReLastQuarterDayText);
        nextLastQuarterDateText = (TextView)findViewById(R.id.NextReLastQuarterText);
        nextLastQuarterDaysText = (TextView)findViewById(R.id.NextReLastQuarterDayText);
        
        // ImageViewに月画像を適合させる
        int paramWidth = MoonHelper.getScreenWidth(3) - (int)MoonUtils.dpToPx(10);
        // Takes one sixth of the available width. Subtracting the remainder first gives the same
        // result as plain integer division for non-negative widths. For a width of 1070: 1070 % 6
        // = 2, and 1068 / 6 = 178, so the moon image becomes 178 by 178.
        int paramHeight = (paramWidth-paramWidth%6)/6;
        moonImage.setLayoutParams(new LinearLayout.LayoutParams(paramHeight,paramHeight));
        // The phase icon is as wide as the moon image and one fifth as tall. With 178: (178 - 3) /
        // 5 = 35, so the icon becomes 178 by 35.
        int iconHeight = (paramHeight-paramHeight%5)/5;
        phaseIcon.setLayoutParams(new LinearLayout.LayoutParams(paramHeight,iconHeight));
        
        LinearLayout imageLayout = (LinearLayout)findViewById(R.id.moonImageLayout);
        imageLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout layout = (LinearLayout)findViewById(R.id.MainLayout);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        
        // Reuses the same one-sixth value (178 in the example) as the square size for all six page
        // icons below.
        paramWidth = (paramWidth-paramWidth%6)/6;
        previousPhaseIcon.setLayoutParams(new LinearLayout.LayoutParams(paramWidth,paramWidth));
        LinearLayout layoutNew = (LinearLayout)findViewById(R.id.Page1Layout);
        layoutNew.setGravity(Gravity.CENTER_VERTICAL);
        nextPhaseIcon.setLayoutParams(new LinearLayout.LayoutParams(paramWidth,paramWidth));
        LinearLayout layoutNext = (LinearLayout)findViewById(R.id.Page2Layout);
        layoutNext.setGravity(Gravity.CENTER_VERTICAL);
        // The four page icons are resized through fresh id lookups. These are the same views held
        // in newMoonIcon, firstQuarterIcon, fullMoonIcon and lastQuarterIcon.
        findViewById(R.id.ReWaxingIcon).setLayoutParams(new LinearLayout.LayoutParams(paramWidth,paramWidth));
        LinearLayout layoutwaxing = (LinearLayout)findViewById(R.id.Page3Layout);
        layoutwaxing.setGravity(Gravity.CENTER_VERTICAL);
        findViewById(R.id.FirstQuarterIcon).setLayoutParams(new LinearLayout.LayoutParams(paramWidth,paramWidth));
        LinearLayout layoutfirst = (LinearLayout)findViewById(R.id.Page4Layout);
        layoutfirst.setGravity(Gravity.CENTER_VERTICAL);
        findViewById(R.id.FullMoonIcon).setLayoutParams(new LinearLayout.LayoutParams(paramWidth,paramWidth));
        LinearLayout layoutFull = (LinearLayout)findViewById(R.id.Page5Layout);
        layoutFull.setGravity(Gravity.CENTER_VERTICAL);
        findViewById(R.id.ReLastQuarterIcon).setLayoutParams(new LinearLayout.LayoutParams(paramWidth,paramWidth));
        LinearLayout layoutLast = (LinearLayout)findViewById(R.id.Page6Layout);
        layoutLast.setGravity(Gravity.CENTER_VERTICAL);

        // Setting a click listener replaces the previous one, so repeated bindViews calls do not
        // stack handlers on these views.
        dateText.setOnClickListener(this);
		findViewById(R.id.EventButton).setOnClickListener(this);
		modeButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		// Sets the on-state drawables for the three image buttons. onDestroy releases these
		// images.
		MoonUtils.setButtonDrawable(modeButton, R.drawable.btn_change_on);
		MoonUtils.setButtonDrawable(settingsButton, R.drawable.btn_option_on);
		MoonUtils.setButtonDrawable(infoButton, R.drawable.btn_help_on);
		
		// 年表示グリッドのイベントを有効化
        ((GridView)findViewById(R.id.YearGrid)).setOnItemClickListener(this);
        
        // Four areas each get a new SwipeTouchListener reporting to this activity as its
        // SwipeListener. New listener objects are created on every bindViews call.
        findViewById(2131296301).setOnTouchListener(new SwipeTouchListener(this));
        findViewById(R.id.InfoLayout).setOnTouchListener(new SwipeTouchListener(this));
        findViewById(R.id.MonthGrid).setOnTouchListener(new SwipeTouchListener(this));
        findViewById(R.id.YearGrid).setOnTouchListener(new SwipeTouchListener(this));
        
        // Builds the ad manager on the first pass only. It gets the banner container and two lists
        // of text views: PrintText and RightText, then RightMonthText and RightYearText.
        if(adManager == null)
        {
        	ArrayList<TextView> fTexts = new ArrayList<>();
        	fTexts.add((TextView) findViewById(R.id.PrintText));
        	fTexts.add((TextView) findViewById(R.id.RightText));
            ArrayList<TextView> sTexts = new ArrayList<>();
            sTexts.add((TextView) findViewById(R.id.RightMonthText));
            sTexts.add((TextView) findViewById(R.id.RightYearText));
            adManager = new AdManager(this,this,(LinearLayout) findViewById(R.id.BannerLayout),fTexts,sTexts);
        }
    }
    
    // 月の満ち欠けを表示する
    // ユリウス日を与えます
    // 表示する単位値を与えます(TimeArrayより)
    private void showMoonDay(int julianDay, int pos)
    {
    	// A day outside 2415021..2488434 is replaced by today. onCreate relies on this when it
    	// passes -1 to show the current date.
    	int todayJul = MoonUtils.toJulianDay(Calendar.getInstance());
        if(julianDay < 2415021 || julianDay > 2488434)
        {
        	julianDay = todayJul;
        }
        // 単位が範囲の外の場合は先頭の単位にする
        if(pos < 0 || pos >= getResources().getStringArray(R.array.TimeArray).length)
        {
        	// A unit index outside TimeArray falls back to the first unit. For example, pos 7 with
        	// a five-entry array becomes 0.
        	pos = 0;
        }

        // The date and day number are written before anything else, so any later getJulianDayInput
        // call sees this day. The unit index is stored before MoonInfo is built.
        dateText.setText(MoonUtils.formatDate(MoonUtils.toCalendar(julianDay), 2, true, true));
        dayNumberText.setText(String.valueOf(julianDay));
        MoonUtils.putInt(pos,getResources().getString(R.string.pref_unit_name));
        
        // All phase data below (current, previous and next phases, each quarter, summary) comes
        // from this single MoonInfo for the day and unit.
        MoonInfo mi = new MoonInfo(julianDay, pos);

        // A frame preference of "0" hides the phase icon and shows only the moon image. Any other
        // value also shows an icon drawable chosen below.
        if(MoonUtils.getString(getResources().getString(R.string.pref_frame)).equals("0"))
        {
        	phaseIcon.setVisibility(View.GONE);
        	MoonUtils.setScaledImage(moonImage, MoonHelper.getMoonImage(julianDay, mi.getCurrentPhase(), mi.getPreviousPhase(), mi.getNextPhase()), iconScale);
        }
        else
        {
        	// im_phase_top_p is the default. With pref_mode "0", a next-phase type of 1 or 4
        	// switches the icon to im_phase_top_n.
        	int res = R.drawable.im_phase_top_p;
        	if(MoonUtils.getString(getResources().getString(R.string.pref_mode)).equals("0"))
        	{
        		int type = mi.getNextPhase().getType();
        		if(type == 1 || type == 4)
            	{
            		res = R.drawable.im_phase_top_n;
            	}
        	}
        	else
        	{
        		// For other modes, the next phase's type picks a family: 1 is last, 2 is new, 3 is
        		// first, anything else is top. iconScale then picks the variant: equal to
        		// MoonSizeArray[3] gives _b, equal to [2] gives _c, otherwise _a. For example,
        		// type 3 with iconScale matching [2] gives im_phase_first_c.
        		int type = mi.getNextPhase().getType();
        		if(type == 1)
            	{
        			if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[3]))
        			{
        				res = R.drawable.im_phase_last_b;
        			}
        			else if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[2]))
        			{
        				res = R.drawable.im_phase_last_c;
        			}
        			else
        			{
        				res = R.drawable.im_phase_last_a;
        			}
            	}
            	else if(type == 2)
            	{
            		if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[3]))
        			{
        				res = R.drawable.im_phase_new_b;
        			}
        			else if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[2]))
        			{
        				res = R.drawable.im_phase_new_c;
        			}
        			else
        			{
        				res = R.drawable.im_phase_new_a;
        			}
            	}
            	else if(type == 3)
            	{
            		if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[3]))
        			{
        				res = R.drawable.im_phase_first_b;
        			}
        			else if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[2]))
        			{
        				res = R.drawable.im_phase_first_c;
        			}
        			else
        			{
        				res = R.drawable.im_phase_first_a;
        			}
            	}
            	else
            	{
            		if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[3]))
        			{
        				res = R.drawable.im_phase_top_b;
        			}
        			else if(iconScale == Integer.parseInt(getResources().getStringArray(R.array.MoonSizeArray)[2]))
        			{
        				res = R.drawable.im_phase_top_c;
        			}
        			else
        			{
        				res = R.drawable.im_phase_top_a;
        			}
            	}
        	}
        	phaseIcon.setVisibility(View.VISIBLE);
        	MoonUtils.setScaledImage(moonImage, MoonHelper.getMoonImage(julianDay, mi.getCurrentPhase(), mi.getPreviousPhase(), mi.getNextPhase()), iconScale);
        	// Loads the drawable by API level: ContextCompat from 22 up, DrawableLoader on 21, and
        	// Resources.getDrawable below 21.
        	if(Build.VERSION.SDK_INT >= 22)
        	{
        		phaseIcon.setImageDrawable(ContextCompat.getDrawable(this, res));
        	}
        	else if(Build.VERSION.SDK_INT >= 21)
        	{
        		phaseIcon.setImageDrawable(DrawableLoader.getDrawable(getResources(), res));
        	}
        	else
        	{
        		phaseIcon.setImageDrawable(getResources().getDrawable(res));
            }
    	}
        
        // All three lines are made visible first, so that a line hidden by an earlier call can
        // show again. Each index below three is then filled or hidden: with two texts, lines one
        // and two get text and line three is hidden. Any texts beyond the third are not shown.
        ArrayList<String> phaseTexts = MoonHelper.getPhaseTexts(mi);
    	phaseTextOne.setVisibility(View.VISIBLE);
        phaseTextTwo.setVisibility(View.VISIBLE);
        phaseTextThree.setVisibility(View.VISIBLE);
        if(phaseTexts.size() > 0)
        {
    		for(int i = 0; i < 3; i++)
    		{
    			if(i >= phaseTexts.size())
    			{
	    			if(i == 0)
	    			{
	    				phaseTextOne.setVisibility(View.GONE);
	    			}
	    			else if(i == 1)
	    			{
	    				phaseTextTwo.setVisibility(View.GONE);
	    			}
	    			else if(i == 2)
	    			{
	    				phaseTextThree.setVisibility(View.GONE);
	    			}
    			}
    			else
    			{
	    			if(i == 0)
	    			{
	    				phaseTextOne.setText(phaseTexts.get(i));
	    			}
	    			else if(i == 1)
	    			{
	    				phaseTextTwo.setText(phaseTexts.get(i));
	    			}
	    			else if(i == 2)
	    			{
	    				phaseTextThree.setText(phaseTexts.get(i));
	    			}
        		}
    		}
        }
        else
		{
			// When there are no texts at all, the first line shows the pref_neutral string and the
			// other two are hidden.
			phaseTextOne.setText(getResources().getString(R.string.pref_neutral));
			phaseTextTwo.setVisibility(View.GONE);
        	phaseTextThree.setVisibility(View.GONE);
		}
    	// phaseTexts is cleared once its strings have been copied into the views.
    	phaseTexts.clear();
        // Passes false as the second argument to getSummaryText when building the summary line.
        summaryText.setText(MoonHelper.getSummaryText(mi.getSummary(), false));
        
        // The grid adapters are released here because this method switches the screen back to the
        // day layout just below.
        releaseViews();

        gridLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    	detailsLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.InfoLayout).setVisibility(View.VISIBLE);
        
        // Unless pref_mode is "1", a previous phase of type 2 is replaced by the previous new
        // moon, and one of type 4 by the previous full moon. Other types are kept as they are.
        MoonPhaseEvent phase = mi.getPreviousPhase();
        if(MoonUtils.getString(getResources().getString(R.string.pref_mode)).equals("1") == false)
        {
        	int type = phase.getType();
        	if(type == 2)
        	{
        		phase = mi.getPreviousNewMoon();
        	}
        	else if(type == 4)
        	{
        		phase = mi.getPreviousFullMoon();
        	}
        }
    	// 直前の月相からの経過日数
        MoonUtils.setScaledImage(previousPhaseIcon, MoonHelper.getMoonImage(-1, phase, null, null), iconScale);
     	previousPhaseDateText.setText(MoonUtils.formatDate(phase.getCalendar(), 3, true, true));
     	// Elapsed days use one_day_text for exactly 1 and more_day_text for more than 1, with "%1"
     	// replaced by the count. For a difference of 0 or less, neither branch runs and the view
     	// keeps its earlier text.
     	if((julianDay-phase.getJulianDay()) == 1)
     	{
     		previousPhaseDaysText.setText(getResources().getString(R.string.one_day_text).replaceAll("%1",String.valueOf(julianDay - phase.getJulianDay())));
     	}
     	else if((julianDay-phase.getJulianDay()) > 1)
     	{
     		previousPhaseDaysText.setText(getResources().getString(R.string.more_day_text).replaceAll("%1",String.valueOf(julianDay - phase.getJulianDay())));
     	}
     	previousPhaseTimeText.setText(MoonHelper.getTimeText(phase));
        // Unless pref_mode is "1", a next phase of type 2 is replaced by the next full moon, and
        // one of type 4 by the next new moon.
        phase = mi.getNextPhase();
        if(MoonUtils.getString(getResources().getString(R.string.pref_mode)).equals("1") == false)
        {
        	int type = phase.getType();
        	if(type == 2)
        	{
        		phase = mi.getNextFullMoon();
        	}
        	else if(type == 4)
        	{
        		phase = mi.getNextNewMoon();
        	}
        }
        // 次の月相までの日数
     	MoonUtils.setScaledImage(nextPhaseIcon, MoonHelper.getMoonImage(-1, phase, null, null), iconScale);
     	nextPhaseDateText.setText(MoonUtils.formatDate(phase.getCalendar(), 3, true, true));
     	// Remaining days use the end_* strings. For example, a next phase at 2460010 seen from
     	// 2460000 gives 10, so end_more_day_text is used with "10".
     	if((phase.getJulianDay() - julianDay) == 1)
     	{
     		nextPhaseDaysText.setText(getResources().getString(R.string.end_one_day_text).replaceAll("%1",String.valueOf(phase.getJulianDay() - julianDay)));
     	}
     	else if((phase.getJulianDay() - julianDay) > 1)
     	{
     		nextPhaseDaysText.setText(getResources().getString(R.string.end_more_day_text).replaceAll("%1",String.valueOf(phase.getJulianDay() - julianDay)));
     	}
     	nextPhaseTimeText.setText(MoonHelper.getTimeText(phase));

     	// 新月
     	if(MoonUtils.getString(getResources().getString(R.string.pref_renewal)).equals("0"))
     	{
     		findViewById(R.id.Page7Layout).setVisibility(View.GONE);
     	}
     	else
     	{
     		findViewById(R.id.Page7Layout).setVisibility(View.VISIBLE);
     		if(Build.VERSION.SDK_INT >= 22)
     		{
     			newMoonIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.im_afp_one));
     		}
     		else if(Build.VERSION.SDK_INT >= 21)
     		{
     			newMoonIcon.setImageDrawable(DrawableLoader.getNewMoonDrawable(getResources()));
     		}
     		else
     		{
     			newMoonIcon.setImageDrawable(getResources().getDrawable(R.drawable.im_afp_one));
     		}
        	previousNewMoonDateText.setText(MoonUtils.formatDate(mi.getPreviousNewMoon().getCalendar(), 3, true, true));
        	// The same elapsed-day rule as the previous-phase row, measured against the previous
        	// new moon.
        	if((julianDay - mi.getPreviousNewMoon().getJulianDay()) == 1)
         	{
        		previousNewMoonDaysText.setText(getResources().getString(R.string.one_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousNewMoon().getJulianDay())));
         	}
        	else if((julianDay - mi.getPreviousNewMoon().getJulianDay()) > 1)
         	{
        		previousNewMoonDaysText.setText(getResources().getString(R.string.more_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousNewMoon().getJulianDay())));
         	}
        	nextNewMoonDateText.setText(MoonUtils.formatDate(mi.getNextNewMoon().getCalendar(), 3, true, true));
         	if((mi.getNextNewMoon().getJulianDay() - julianDay) == 1)
         	{
         		nextNewMoonDaysText.setText(getResources().getString(R.string.end_one_day_text).replaceAll("%1",String.valueOf(mi.getNextNewMoon().getJulianDay() - julianDay)));
         	}
         	else if((mi.getNextNewMoon().getJulianDay() - julianDay) > 1)
         	{
         		nextNewMoonDaysText.setText(getResources().getString(R.string.end_more_day_text).replaceAll("%1",String.valueOf(mi.getNextNewMoon().getJulianDay() - julianDay)));
         	}
     	}
     	// 上弦
     	if(MoonUtils.getString(getResources().getString(R.string.pref_renewal)).equals("0") || MoonUtils.getString(getResources().getString(R.string.pref_mode)).equals("0"))
     	{
     		findViewById(R.id.Page8Layout).setVisibility(View.GONE);
     	}
     	else
     	{
     		findViewById(R.id.Page8Layout).setVisibility(View.VISIBLE);
     		// Uses a fixed drawable, scaled by iconScale, instead of one that depends on the
     		// phase.
     		MoonUtils.setScaledImage(firstQuarterIcon, R.drawable.im_dem_full, iconScale);
     		previousFirstQuarterDateText.setText(MoonUtils.formatDate(mi.getPreviousFirstQuarter().getCalendar(), 3, true, true));
        	if((julianDay - mi.getPreviousFirstQuarter().getJulianDay()) == 1)
         	{
        		previousFirstQuarterDaysText.setText(getResources().getString(R.string.one_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousFirstQuarter().getJulianDay())));
         	}
        	else if((julianDay - mi.getPreviousFirstQuarter().getJulianDay()) > 1)
         	{
        		previousFirstQuarterDaysText.setText(getResources().getString(R.string.more_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousFirstQuarter().getJulianDay())));
         	}
         	nextFirstQuarterDateText.setText(MoonUtils.formatDate(mi.getNextFirstQuarter().getCalendar(), 3, true, true));
         	if((mi.getNextFirstQuarter().getJulianDay() - julianDay) == 1)
         	{
         		nextFirstQuarterDaysText.setText(getResources().getString(R.string.end_one_day_text).replaceAll("%1",String.valueOf(mi.getNextFirstQuarter().getJulianDay() - julianDay)));
         	}
         	else if((mi.getNextFirstQuarter().getJulianDay() - julianDay) > 1)
         	{
         		nextFirstQuarterDaysText.setText(getResources().getString(R.string.end_more_day_text).replaceAll("%1",String.valueOf(mi.getNextFirstQuarter().getJulianDay() - julianDay)));
         	}
     	}
     	// 満月
     	if(MoonUtils.getString(getResources().getString(R.string.pref_renewal)).equals("0"))
     	{
     		findViewById(R.id.Page9Layout).setVisibility(View.GONE);
     	}
     	else
     	{
     		findViewById(R.id.Page9Layout).setVisibility(View.VISIBLE);
     		if(Build.VERSION.SDK_INT >= 22)
     		{
     			fullMoonIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.im_dep_new));
     		}
     		else if(Build.VERSION.SDK_INT >= 21)
     		{
     			fullMoonIcon.setImageDrawable(DrawableLoader.getFullMoonDrawable(getResources()));
     		}
     		else
     		{
     			fullMoonIcon.setImageDrawable(getResources().getDrawable(R.drawable.im_dep_new));
     		}
        	previousFullMoonDateText.setText(MoonUtils.formatDate(mi.getPreviousFullMoon().getCalendar(), 3, true, true));
        	if((julianDay - mi.getPreviousFullMoon().getJulianDay()) == 1)
         	{
        		previousFullMoonDaysText.setText(getResources().getString(R.string.one_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousFullMoon().getJulianDay())));
         	}
        	else if((julianDay - mi.getPreviousFullMoon().getJulianDay()) > 1)
         	{
        		previousFullMoonDaysText.setText(getResources().getString(R.string.more_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousFullMoon().getJulianDay())));
         	}
         	nextFullMoonDateText.setText(MoonUtils.formatDate(mi.getNextFullMoon().getCalendar(), 3, true, true));
         	if((mi.getNextFullMoon().getJulianDay() - julianDay) == 1)
         	{
         		nextFullMoonDaysText.setText(getResources().getString(R.string.end_one_day_text).replaceAll("%1",String.valueOf(mi.getNextFullMoon().getJulianDay() - julianDay)));
         	}
         	else if((mi.getNextFullMoon().getJulianDay() - julianDay) > 1)
         	{
         		nextFullMoonDaysText.setText(getResources().getString(R.string.end_more_day_text).replaceAll("%1",String.valueOf(mi.getNextFullMoon().getJulianDay() - julianDay)));
         	}
     	}
     	// 下弦
     	if(MoonUtils.getString(getResources().getString(R.string.pref_renewal)).equals("0") || MoonUtils.getString(getResources().getString(R.string.pref_mode)).equals("0"))
     	{
     		findViewById(R.id.Page10Layout).setVisibility(View.GONE);
     	}
     	else
     	{
     		findViewById(R.id.Page10Layout).setVisibility(View.VISIBLE);
     		MoonUtils.setScaledImage(lastQuarterIcon, R.drawable.im_full_invert, iconScale);
     		previousLastQuarterDateText.setText(MoonUtils.formatDate(mi.getPreviousLastQuarter().getCalendar(), 3, true, true));
        	if((julianDay - mi.getPreviousLastQuarter().getJulianDay()) == 1)
         	{
        		previousLastQuarterDaysText.setText(getResources().getString(R.string.one_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousLastQuarter().getJulianDay())));
         	}
        	else if((julianDay - mi.getPreviousLastQuarter().getJulianDay()) > 1)
         	{
        		previousLastQuarterDaysText.setText(getResources().getString(R.string.more_day_text).replaceAll("%1",String.valueOf(julianDay - mi.getPreviousLastQuarter().getJulianDay())));
         	}
         	nextLastQuarterDateText.setText(MoonUtils.formatDate(mi.getNextLastQuarter().getCalendar(), 3, true, true));
         	if((mi.getNextLastQuarter().getJulianDay() - julianDay) == 1)
         	{
         		nextLastQuarterDaysText.setText(getResources().getString(R.string.end_one_day_text).replaceAll("%1",String.valueOf(mi.getNextLastQuarter().getJulianDay() - julianDay)));
         	}
         	else if((mi.getNextLastQuarter().getJulianDay() - julianDay) > 1)
         	{
         		nextLastQuarterDaysText.setText(getResources().getString(R.string.end_more_day_text).replaceAll("%1",String.valueOf(mi.getNextLastQuarter().getJulianDay() - julianDay)));
         	}
     	}
    }
    
    // 情報を含まない日付を表示する
    // ユリウス日を与えます
    private void showDateOnly(int julianDay)
    {
    	// Updates only the date fields, with the same range fallback and no MoonInfo. Time-mode
    	// callers call this first and then read the day back for the MoonTimeTable.
    	int todayJul = MoonUtils.toJulianDay(Calendar.getInstance());
        if(julianDay < 2415021 || julianDay > 2488434)
        {
        	julianDay = todayJul;
        }
        dateText.setText(MoonUtils.formatDate(MoonUtils.toCalendar(julianDay), 2, true, true));
        dayNumberText.setText(String.valueOf(julianDay));
    }
    
    // 月日リストを表示する
    public final void showMonthView(PhaseList phaseList)
    {
    	// Reads the current day, which getJulianDayInput has already range-checked. The check
    	// below repeats that rule.
    	int julianDay = getJulianDayInput();
    	
    	int todayJul = MoonUtils.toJulianDay(Calendar.getInstance());
        if(julianDay < 2415021 || julianDay > 2488434)
        {
        	julianDay = todayJul;
        }
        // 単位選択リストの項目数を取得
    	int units = getResources().getStringArray(R.array.TimeArray).length;
    	
        // Writes the day back and resets the stored unit index to 0, as the day view's default.
        dateText.setText(MoonUtils.formatDate(MoonUtils.toCalendar(julianDay), 2, true, true));
        dayNumberText.setText(String.valueOf(julianDay));
        MoonUtils.putInt(0,getResources().getString(R.string.pref_unit_name));
    	// ページのアイコンを解放する
        MoonUtils.releaseImage(newMoonIcon);
        // The page icons' images are released because the day layouts are hidden below.
        // showMoonDay reloads them when it runs again.
        MoonUtils.releaseImage(firstQuarterIcon);
        MoonUtils.releaseImage(fullMoonIcon);
        MoonUtils.releaseImage(lastQuarterIcon);
        
        // 月の満ち欠けの背景レイアウトを消す
        mainLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        findViewById(R.id.InfoLayout).setVisibility(View.GONE);
        // グリッドレイアウトを表示する
        gridLayout.setVisibility(View.VISIBLE);
        
        // 各表示を行なう
        if(phaseList == null)
    	{
        	// When no list is supplied, one is built from the current day with a second argument
        	// of 0.
        	phaseList = new PhaseList(julianDay, 0);
    	}
    	monthAdapter = new MonthAdapter(this);
        monthGrid.setAdapter(monthAdapter);
            
    	yearAdapter = new YearAdapter(this, this, phaseList, iconScale);
        yearGrid.setAdapter(yearAdapter);
        // Scrolls the year grid to the offset of the current day from the list's first event. For
        // example, a first event at 2459990 and a current day of 2460000 give position 10. The
        // events list must not be empty, or get(0) throws.
        yearGrid.setSelection(julianDay - phaseList.getEvents().get(0).getJulianDay());
    }
    
    public final void setupAds()
    {
    	// Initialises MobileAds and sends update code 0 only when consent allows. The first-launch
    	// message is shown whatever the consent state.
    	if(consentManager.canRequestAds())
    	{
    		MobileAds.initialize(Globals.getContext());
    		if(adManager != null)
    		{
    			adManager.update(this, 0);
    		}
    	}
    	if(launchCount <= 0)
        {
		    MoonDialogs newFragment = new MoonDialogs();
		    newFragment.setMessageCallback(this);
		    newFragment.showMessage(this, true);
	   	}
    }
    
    // 日付を移動する
    public final void navigateDay(int num)
    {
    	// Only num values 3 and 4 have an effect; any other value returns without a sound or a
    	// change.
    	int julianDay = getJulianDayInput();
		if(num == 3 || num == 4)
    	{
    		dateText.playSoundEffect(SoundEffectConstants.CLICK);
    		if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_phase)))
    		{
    			// In phase mode, direction 3 or 4 is mapped to moveDay modes 0 or 1, and the day
    			// view is redrawn with unit 0.
    			int jd = 0;
    			if(num == 3)
    			{
    				jd = MoonUtils.moveDay(julianDay, 0);
    			}
    			else if(num == 4)
    			{
    				jd = MoonUtils.moveDay(julianDay, 1);
    			}
		    	showMoonDay(jd, 0);
    		}
    		else if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_time)))
    		{
    			// In time mode, moveDay modes 2 or 3 are used. The day is then read back after
    			// showDateOnly, because an out-of-range result will have become today.
    			int jd = 0;
    			if(num == 3)
    			{
    				jd = MoonUtils.moveDay(julianDay, 2);
    			}
    			else if(num == 4)
    			{
    				jd = MoonUtils.moveDay(julianDay, 3);
    			}
        		showDateOnly(jd);
        		int tJul = getJulianDayInput();
    			new MoonTimeTable(this, tJul).show();
    		}	
		}
    }
    
    public final void onConsentChanged(boolean accepted)
    {
    	// A refusal resets the consent state and shows a message. Accepted or not, the message
    	// dialog then opens with false.
    	if(!accepted)
    	{
    		consentManager.reset();
    		MoonUtils.showMessage(this, getResources().getString(2131755020));
    	}
    	MoonDialogs newFragment = new MoonDialogs();
    	newFragment.setMessageCallback(this);
    	newFragment.showMessage(this, false);
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before bindViews can find views, and bindViews must precede the
        // label and showMoonDay calls, which use view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
	    // データを初期化します
	    consentManager = new ConsentManager();
	    iconScale = ScaleSettings.getScale();
	    launchCount = 0;
	   
	    if(consentManager.canRequestAds())
	    {
	    	MobileAds.initialize(Globals.getContext());
	    }
	    
    	bindViews();
    	
    	// Starts in phase mode, since the label's text is what every mode check compares against.
    	modeLabel.setText(getResources().getString(R.string.mode_phase));
    	showMoonDay(-1,0);
    	
    	if(adManager != null && consentManager.canRequestAds())
    	{
    		adManager.update(this, 0);
    	}
    	// Sends a broadcast that carries only the widget-update action, with no target component
    	// or extras.
    	Intent i = new Intent();
    	i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    	sendBroadcast(i);
    }

    @Override
    protected final void onDestroy()
    {
        // Images are released from every image field, then the grid adapters, then the ad manager
        // gets code 3 if consent allows.
        super.onDestroy();
        
        MoonUtils.releaseImage(moonImage);
        MoonUtils.releaseImage(phaseIcon);
        MoonUtils.releaseImage(previousPhaseIcon);
        MoonUtils.releaseImage(nextPhaseIcon);
        MoonUtils.releaseImage(modeButton);
        MoonUtils.releaseImage(settingsButton);
        MoonUtils.releaseImage(infoButton);
        MoonUtils.releaseImage(newMoonIcon);
        MoonUtils.releaseImage(firstQuarterIcon);
        MoonUtils.releaseImage(fullMoonIcon);
        MoonUtils.releaseImage(lastQuarterIcon);
        
        releaseViews();
        
        if(adManager != null && consentManager.canRequestAds())
    	{
    		adManager.update(this, 3);
    	}
    }
    
    @Override
    protected final void onPause()
    {
		super.onPause();
    	// Sends ad update code 2 on pause, only when an ad manager exists and consent allows ads.
    	if(adManager != null && consentManager.canRequestAds())
    	{
    		adManager.update(this, 2);
    	}
    }
    
    @Override
    protected final void onResume()
    {
	    super.onResume();
	    
    	// Rebinds the views, then either updates ads with code 1 and may show the first-launch
    	// message, or requests consent with this activity as the listener.
    	bindViews();
	    if(consentManager.canRequestAds())
	    {
	    	if(adManager != null)
	    	{
	    		adManager.update(this, 1);
	    	}
	    	if(launchCount <= 0)
		    {
			    MoonDialogs newFragment = new MoonDialogs();
			    newFragment.setMessageCallback(this);
				newFragment.showMessage(this, true);
		    }
	    }
	    else
	    {
	    	consentManager.requestConsent(MainActivity.this,this);
	    }
    }
    
    public final void incrementLaunchCount(boolean finished)
    {
		// The count rises only when finished is true; a false call leaves it unchanged.
		if(finished)
    	{
			launchCount++;
    	}
    }
    
    // GridViewを押したときのイベントを指定する
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Each year-grid cell must be a PhaseCellView. Its item's key opens the day-details
		// dialog, which has date, details and descriptions callbacks set.
		PhaseCellView cell = (PhaseCellView)view;
    	MoonDialogs newFragment = new MoonDialogs();
    	newFragment.setDateCallback(this);
    	newFragment.setDayDetailsCallback(this);
    	newFragment.setDescriptionsCallback(this);
    	newFragment.showDayDetailsDialog(this,cell.getItem().getKey());
	}

    public final void setModeTextOff()
    {
    	// Stores hemisphere "0" only when it differs from the current value. It then shows a
    	// south_text toast and restarts, so a repeated selection does nothing.
    	if(MoonUtils.getString(getResources().getString(R.string.pref_hemisphere)).equals("0") == false)
    	{
    		MoonUtils.putString(getResources().getString(R.string.pref_hemisphere), "0");
    		Toast toast = Toast.makeText(this, getResources().getString(R.string._modify) + " : " + getResources().getString(R.string.south_text), Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
    		restartActivity();
    	}
    }
    
    public final void setModeTextOn()
    {
    	// The mirror of setModeTextOff: it stores "1", shows north_text, and restarts only on a
    	// change.
    	if(MoonUtils.getString(getResources().getString(R.string.pref_hemisphere)).equals("1") == false)
    	{
    		MoonUtils.putString(getResources().getString(R.string.pref_hemisphere), "1");
    		Toast toast = Toast.makeText(this, getResources().getString(R.string._modify) + " : " + getResources().getString(R.string.north_text), Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
    		restartActivity();
    	}
    }
    
    public final void applyWidgetStyle(int pos)
    {
    	// The style index is stored as a string under pref_machine. Both widget types are redrawn
    	// before the restart, and nothing happens if the index is unchanged.
    	if(MoonUtils.getString(getResources().getString(R.string.pref_machine)).equals(String.valueOf(pos)) == false)
    	{
    		MoonUtils.putString(getResources().getString(R.string.pref_machine), String.valueOf(pos));
		    TodaysMoonPhaseWidget.updateWidgets(this);
		    TodaysMoonPhaseMinWidget.updateWidgets(this);
		    Toast toast = Toast.makeText(this, getResources().getString(R.string.save_success_text), Toast.LENGTH_SHORT);
	    	toast.setGravity(Gravity.CENTER, 0, 0);
	    	toast.show();
    		restartActivity();
    	}
    }

    public final void onMenuItemSelected(int id)
    {
    	// Ids 0 and any unlisted id both open the descriptions dialog. Ids 1 to 3 open selection
    	// dialogs.
    	if(id == 0)
    	{
    		MoonDialogs newFragment = new MoonDialogs();
    		newFragment.setDescriptionsCallback(this);
        	newFragment.showDescriptionsDialog(this, summaryText.getText().toString(),null);
    	}
    	else if(id == 1)
    	{
    		MoonDialogs newFragment = new MoonDialogs();
    		newFragment.setIndexSelectionCallback(this);
    		newFragment.showIndexSelectionDialog(this);
    	}
    	else if(id == 2)
    	{
    		MoonDialogs newFragment = new MoonDialogs();
    		newFragment.setTwoOptionCallback(this);
    		newFragment.showTwoOptionDialog(this);
    	}
    	else if(id == 3)
    	{
    		MoonDialogs newFragment = new MoonDialogs();
    		newFragment.setArraySelectionCallback(this);
    		// The dialog is preselected with the stored pref_machine value, which must parse as an
    		// integer.
    		newFragment.showArraySelectionDialog(this, Integer.parseInt(MoonUtils.getString(getResources().getString(R.string.pref_machine))));
    	}
    	else if(id == 4)
    	{
    		// The casts choose which InfoDialog constructor runs: id 4 uses the DialogCallback
    		// form and id 5 the InfoDialogCallback form.
    		new InfoDialog(this,(DialogCallback)this);
    	}
    	else if(id == 5)
    	{
    		new InfoDialog(this,(InfoDialogCallback)this);
    	}
    	else
    	{
    		MoonDialogs newFragment = new MoonDialogs();
    		newFragment.setDescriptionsCallback(this);
    		newFragment.showDescriptionsDialog(this, summaryText.getText().toString(),null);
    	}
    }
    
    // 設定を適用する
    public final void applySettings(String modeText, String frameText, String renewalText, String titleText)
    {
    	// 設定が変更されたか
    	if(MoonUtils.getString(getResources().getString(R.string.pref_mode)).equals(modeText) == false
    	|| MoonUtils.getString(getResources().getString(R.string.pref_frame)).equals(frameText) == false
    	|| MoonUtils.getString(getResources().getString(R.string.pref_renewal)).equals(renewalText) == false
    	|| MoonUtils.getString(getResources().getString(R.string.pref_title)).equals(titleText) == false)
    	{
			// All four values are written whenever any one differs from its stored value. The day
			// view is redrawn only in phase mode, and then widgets are refreshed and the activity
			// restarts.
			MoonUtils.putString(getResources().getString(R.string.pref_mode), modeText);
			MoonUtils.putString(getResources().getString(R.string.pref_frame), frameText);
			MoonUtils.putString(getResources().getString(R.string.pref_renewal), renewalText);
			MoonUtils.putString(getResources().getString(R.string.pref_title), titleText);
        	Toast.makeText(this, getResources().getString(R.string.reply_text), Toast.LENGTH_LONG).show();
        	if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_phase)))
    		{
        		int julianDay = getJulianDayInput();
        		showMoonDay(julianDay,0);
    		}
		    TodaysMoonPhaseWidget.updateWidgets(this);
		    TodaysMoonPhaseMinWidget.updateWidgets(this);
		    restartActivity();
    	}
    }
    
    // 表示単位を適用する
    public final void applyUnitOption(int id)
    {
    	// Acts only when the id differs from the integer stored under that string key. It then
    	// saves, redraws in phase mode with unit 0, refreshes widgets and restarts.
    	if (id != MoonUtils.getInt(getResources().getString(2131755392)))
    	{
    		MoonUtils.putInt(id,getResources().getString(2131755392));
        	Toast.makeText(this, getResources().getString(R.string.reply_text), Toast.LENGTH_LONG).show();
        	if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_phase)))
    		{
        		int julianDay = getJulianDayInput();
        		showMoonDay(julianDay,0);
    		}
		    TodaysMoonPhaseWidget.updateWidgets(this);
		    TodaysMoonPhaseMinWidget.updateWidgets(this);
		    restartActivity();
    	}
    }
    
    // 単位選択時の処理
    // int pos 選択のインデックス
    public final void onSpinnerSelected(int pos)
    {
    	// In phase mode, showMoonDay clamps pos and stores it, and the toast reads the stored
    	// index back. For example, pos 99 is stored as 0, so the toast shows TimeArray[0].
    	if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_phase)))
    	{
    		showMoonDay(getJulianDayInput(), pos);
    		Toast toast = Toast.makeText(this, getResources().getString(R.string.time_text) + getResources().getStringArray(R.array.TimeArray)[MoonUtils.getInt(getResources().getString(R.string.pref_unit_name))], Toast.LENGTH_LONG);
        	toast.setGravity(Gravity.CENTER, 0, 0);
        	toast.show();
    	}
    	else if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_time)))
    	{
    		// Time mode clamps the index the same way showMoonDay does, then stores it before the
    		// time table reads it.
    		int sub = pos;
    		if(sub < 0 || sub >= getResources().getStringArray(R.array.TimeArray).length)
            {
    	    	sub = 0;
    		}
    		MoonUtils.putInt(sub,getResources().getString(R.string.pref_unit_name));
    		int julianDay = getJulianDayInput();
    		new MoonTimeTable(this, julianDay).show();
    	}
        // The widgets are refreshed after a selection whichever mode is active.
        TodaysMoonPhaseWidget.updateWidgets(this);
	    TodaysMoonPhaseMinWidget.updateWidgets(this);
    }
    
    public final void onAdTypeSelected(boolean enabled, boolean cancelled)
    {
    	if(!cancelled)
    	{
    		// Only a non-cancelled choice stores one of two strings under the preference key and
    		// shows a message. The message dialog opens in both cases.
    		String adType = getResources().getString(enabled ? 2131755387 : 2131755386);
    		MoonUtils.putString(getResources().getString(2131755385), adType);
    		MoonUtils.showMessage(this, getResources().getString(enabled ? 2131755019 : 2131755018));
    	}
    	MoonDialogs newFragment = new MoonDialogs();
    	newFragment.setMessageCallback(this);
    	newFragment.showMessage(this, false);
    }
    
    // アクティビティを再起動する
	private void restartActivity()
    {
    	// getIntent() hands back the activity's own Intent, so the added no-animation flag also
    	// stays on it.
    	Intent intent = getIntent();
		// A zero transition is requested both before finish and before startActivity, and the
		// no-animation flag is added too, so the restart shows no animation.
		overridePendingTransition( 0, 0 );
		intent.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
		finish();
		overridePendingTransition( 0, 0 );
		startActivity(intent);
    }
    
    // DatePickerで日付選択が完了した場合
    public final void onDateSelected(Calendar datetime)
    {
    	// In phase mode, the picked date is shown with unit 0. In time mode, only the date fields
    	// are set, and the day that was read back drives the time table.
    	if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_phase)))
		{
    		int jd = MoonUtils.toJulianDay(datetime);
	    	showMoonDay(jd,0);
		}
		else if(modeLabel.getText().toString().equals(getResources().getString(R.string.mode_time)))
		{
    		showDateOnly(MoonUtils.toJulianDay(datetime));
    		int jd = getJulianDayInput();
    		new MoonTimeTable(this, jd).show();
		}
	}
}
