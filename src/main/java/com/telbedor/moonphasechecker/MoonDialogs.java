/*
 * Builds and shows a date picker and a set of AlertDialogs whose rows and messages come from
 * string resources, string arrays and values read through MoonUtils and helpers.ResourceLists.
 * Each show method assembles its rows or text, wraps them in a ListView, a ScrollView or a
 * message, shows the dialog and keeps it in that dialog's own field. Clicks and button presses go
 * to listener objects built with this instance and either a number or the data that was shown, so
 * one listener class serves several dialogs. The callbacks given to the setters sit in
 * package-private fields next to the dialog references, where anything holding this instance can
 * read them. Every method creates views, and showMessage may create a Handler bound to the calling
 * thread's Looper, so calls belong on the UI thread.
 */
package com.telbedor.moonphasechecker;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class MoonDialogs {
   /**
    * Each dialog field holds the dialog its show method displayed most recently; a new call
    * replaces the reference without dismissing the earlier dialog, and nothing here clears the
    * field once that dialog closes.
    */
   AlertDialog messageDialog;
   AlertDialog twoOptionDialog;
   AlertDialog arraySelectionDialog;
   DatePickerDialog datePickerDialog;
   AlertDialog descriptionsDialog;
   AlertDialog indexSelectionDialog;
   AlertDialog dayDetailsDialog;
   AlertDialog settingsMenuDialog;
   AlertDialog flagsDialog;
   AlertDialog confirmDialog;
   AlertDialog topicDialog;
   AlertDialog actionListDialog;
   AlertDialog valueOptionsDialog;
   AlertDialog topicListDialog;
   /**
    * Callback fields are written only by the matching setters below and stay null until one of
    * them is called.
    */
   callbacks.DayDetailsCallback dayDetailsCallback;
   callbacks.ArraySelectionCallback arraySelectionCallback;
   callbacks.MessageCallback messageCallback;
   callbacks.TopicCallback topicCallback;
   callbacks.DateCallback dateCallback;
   callbacks.DialogEventsCallback dialogEventsCallback;
   callbacks.IndexSelectionCallback indexSelectionCallback;
   callbacks.SettingsMenuCallback settingsMenuCallback;
   callbacks.TwoOptionCallback twoOptionCallback;
   callbacks.ConfirmCallback confirmCallback;
   callbacks.ActionListCallback actionListCallback;
   callbacks.FlagsCallback flagsCallback;
   callbacks.ValueOptionsCallback valueOptionsCallback;
   callbacks.DescriptionsCallback descriptionsCallback;
   callbacks.TopicListCallback topicListCallback;

   /**
    * Sets every field to null, the same value Java would give by default, so each field stays null
    * until its setter or show method runs.
    */
   public MoonDialogs() {
      this.messageDialog = null;
      this.twoOptionDialog = null;
      this.arraySelectionDialog = null;
      this.datePickerDialog = null;
      this.descriptionsDialog = null;
      this.indexSelectionDialog = null;
      this.dayDetailsDialog = null;
      this.settingsMenuDialog = null;
      this.flagsDialog = null;
      this.confirmDialog = null;
      this.topicDialog = null;
      this.actionListDialog = null;
      this.valueOptionsDialog = null;
      this.topicListDialog = null;
      this.dayDetailsCallback = null;
      this.arraySelectionCallback = null;
      this.messageCallback = null;
      this.topicCallback = null;
      this.dateCallback = null;
      this.dialogEventsCallback = null;
      this.indexSelectionCallback = null;
      this.settingsMenuCallback = null;
      this.twoOptionCallback = null;
      this.confirmCallback = null;
      this.actionListCallback = null;
      this.flagsCallback = null;
      this.valueOptionsCallback = null;
      this.descriptionsCallback = null;
      this.topicListCallback = null;
   }

   public final void showDatePicker(Context context, Calendar calendar) {
      // Calendar.getInstance() holds the current date and time, so a year outside the range
      // checked below leaves the picker on today; a calendar in 1850, for example, opens the
      // picker at the current date.
      Calendar initial = Calendar.getInstance();
      int year = calendar.get(Calendar.YEAR);
      // the given date is only taken over when its year lies in the supported range
      if (year >= 1900 && year <= 2100) {
         MoonUtils.copyDate(calendar, initial);
      }

      DateSetListener listener = new DateSetListener(this);
      this.datePickerDialog = null;
      // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so the month goes
      // in unchanged.
      this.datePickerDialog = new DatePickerDialog(context, listener, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
      String label = context.getString(2131755074);
      // The neutral button puts this extra action next to the picker's own OK and Cancel.
      this.datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, label, new DialogButtonListener(this, 9));
      this.datePickerDialog.show();
   }

   public final void showTwoOptionDialog(Context context) {
      this.twoOptionDialog = null;
      ArrayList list = new ArrayList<>();
      StringBuilder builder;
      String marker;
      // When MoonUtils.getString returns "1" for string 2131755384, the first row gets prefix
      // 2131755084 and the second gets 2131755421; any other value swaps them, so exactly one of
      // the two rows carries prefix 2131755084.
      if (MoonUtils.getString(context.getResources().getString(2131755384)).equals("1")) {
         list.add(context.getResources().getString(2131755084) + context.getResources().getString(2131755072));
         builder = new StringBuilder();
         marker = context.getResources().getString(2131755421);
      } else {
         list.add(context.getResources().getString(2131755421) + context.getResources().getString(2131755072));
         builder = new StringBuilder();
         marker = context.getResources().getString(2131755084);
      }

      // Finishes the second row from the prefix picked above plus string 2131755071; the first row
      // was already added inside the branch.
      list.add(builder.append(marker).append(context.getResources().getString(2131755071)).toString());
      ListView view = new ListView(context);
      // API levels up to 10 use an app row layout and later levels use the platform's
      // simple_list_item_1; every list dialog below makes the same choice.
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      // List dialogs pass their clicks to ListItemClickListener with numbers 0 to 5 and their
      // buttons to DialogButtonListener with numbers 0 to 9, and each use in this class has its
      // own number.
      view.setOnItemClickListener(new ListItemClickListener(this, 4));
      (this.twoOptionDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755129))
            .setPositiveButton(android.R.string.cancel, new DialogButtonListener(this, 7)).setView(view).create()).show();
   }

   /**
    * Shows the rows DayItems.build makes for the day, titled with the day's formatted date; the
    * click listener gets the same list object the adapter displays, together with the day and the
    * context.
    */
   public final void showDayDetailsDialog(Context context, MoonDay day) {
      this.dayDetailsDialog = null;
      ArrayList list = DayItems.build(day);
      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      view.setOnItemClickListener(new DayItemClickListener(this, context, list, day));
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      // The positive button hands the day to DialogActionListener with number 1, while Cancel goes
      // to the separate DialogButtonListener class with its own number 1.
      Calendar calendar = day.getDate().getCalendar();
      (this.dayDetailsDialog = builder.setTitle(MoonUtils.formatDate(calendar, 3, true, true))
            .setPositiveButton(context.getResources().getString(2131755070), new DialogActionListener(this, day, 1))
            .setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 1)).setView(view).create()).show();
   }

   /**
    * Shows five strings as one message: the first three are separated by blank lines and the last
    * three by single line breaks. With delayed set, an extra paragraph is appended, the text is
    * made smaller and an action is scheduled for three seconds later.
    */
   public final void showMessage(Context context, boolean delayed) {
      String message = context.getResources().getString(2131755011) + MoonUtils.newLine() + MoonUtils.newLine()
            + context.getResources().getString(2131755012) + MoonUtils.newLine() + MoonUtils.newLine()
            + context.getResources().getString(2131755013) + MoonUtils.newLine() + context.getResources().getString(2131755014)
            + MoonUtils.newLine() + context.getResources().getString(2131755015);
      // String.replace swaps every "%1" in string 2131755016 for "3", the text of 3L, and the
      // result goes after a blank line.
      String text = delayed
            ? support.StringBuilders.create(message).append(MoonUtils.newLine()).append(MoonUtils.newLine())
            .append(context.getResources().getString(2131755016).replace("%1", String.valueOf(3L))).toString() : message;
      // Both the OK button and a cancel receive the delayed flag. Because setCancelable(true) lets
      // the back key close the dialog without pressing OK, that path reaches the cancel listener
      // instead.
      this.messageDialog = null;
      (this.messageDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755010)).setMessage(text)
            .setPositiveButton(android.R.string.ok, new MessageOkListener(this, delayed))
            .setOnCancelListener(new MessageCancelListener(this, delayed))
            .setCancelable(true).create()).show();
      if (delayed) {
         // The message view is looked up only after show(), because an AlertDialog installs its
         // content views when first shown and findViewById would return null before that.
         TextView view = (TextView) this.messageDialog.findViewById(android.R.id.message);
         // setTextAppearance(int) exists only from API 23, so older versions need the overload
         // that takes a Context.
         if (Build.VERSION.SDK_INT >= 23) {
            view.setTextAppearance(android.R.style.TextAppearance_Small);
         } else {
            view.setTextAppearance(context, android.R.style.TextAppearance_Small);
         }

         // Handler() binds to the calling thread's Looper, so this needs a thread that has one;
         // 3000 ms is the same three seconds written into the text above as "3".
         new Handler().postDelayed(new DelayedAction(this, 1), 3000L);
      }
   }

   /**
    * Lists string array 2130903042, prefixing the row whose index equals the stored value with
    * string 2131755084 and every other row with 2131755421, then scrolls to position selection.
    */
   public final void showArraySelectionDialog(Context context, int selection) {
      this.arraySelectionDialog = null;
      ArrayList list = new ArrayList<>();
      // Integer.parseInt throws NumberFormatException if the stored text is not a whole number,
      // and a number outside the array's range marks no row; current 1 over a three-entry array
      // marks only the second row.
      int current = Integer.parseInt(MoonUtils.getString(context.getResources().getString(2131755389)));
      for (int index = 0; index < context.getResources().getStringArray(2130903042).length; index++) {
         StringBuilder builder;
         String item;
         if (index == current) {
            builder = new StringBuilder();
            builder.append(context.getResources().getString(2131755084));
            item = context.getResources().getStringArray(2130903042)[index];
         } else {
            builder = new StringBuilder();
            builder.append(context.getResources().getString(2131755421));
            item = context.getResources().getStringArray(2130903042)[index];
         }

         list.add(builder.append(item).toString());
      }

      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      // setSelection only scrolls the list to that position and does not depend on which row
      // carries the prefix.
      view.setSelection(selection);
      view.setScrollingCacheEnabled(false);
      view.setOnItemClickListener(new ListItemClickListener(this, 5));
      (this.arraySelectionDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755130))
            .setPositiveButton(android.R.string.cancel, new DialogButtonListener(this, 8)).setView(view).create()).show();
   }

   /**
    * Shows a scrolling page for one topic: a large centred title taken from string array
    * 2130903070, followed by one row for each entry of a format list, with each row's text taken
    * from a matching text list.
    */
   public final void showTopicDialog(MainActivity activity, int topic, boolean fromList) {
      this.topicDialog = null;
      ArrayList<String> texts;
      ArrayList<String> formats;
      // topic picks a pair of text and format arrays: 0 to 11 each have their own pair, and any
      // other value falls to the last pair. The title below still indexes array 2130903070 with
      // topic, so topic must be a valid index there.
      if (topic == 0) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903044));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903057));
      } else if (topic == 1) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903049));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903062));
      } else if (topic == 2) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903050));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903063));
      } else if (topic == 3) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903051));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903064));
      } else if (topic == 4) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903052));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903065));
      } else if (topic == 5) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903053));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903066));
      } else if (topic == 6) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903054));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903067));
      } else if (topic == 7) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903055));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903068));
      } else if (topic == 8) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903056));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903069));
      } else if (topic == 9) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903045));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903058));
      } else if (topic == 10) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903046));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903059));
      } else if (topic == 11) {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903047));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903060));
      } else {
         texts = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903048));
         formats = new ArrayList<>(helpers.ResourceLists.getStringList(activity, 2130903061));
      }

      // One FontSizeGroup is shared by the title and by every row whose format starts with "FF",
      // so all of those FontFitInnerTextView instances are built with the same group object.
      FontSizeGroup sizeGroup = new FontSizeGroup();
      LinearLayout layout = new LinearLayout(activity);
      layout.setOrientation(LinearLayout.VERTICAL);
      FontFitView.FontFitInnerTextView title = new FontFitView.FontFitInnerTextView(activity, sizeGroup);
      title.prepare();
      if (Build.VERSION.SDK_INT >= 23) {
         title.setTextAppearance(android.R.style.TextAppearance_Large);
      } else {
         title.setTextAppearance(activity, android.R.style.TextAppearance_Large);
      }

      title.setText(activity.getResources().getStringArray(2130903070)[topic]);
      // The title is centred above the rows.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 0, 0, 0);
      params.gravity = Gravity.CENTER;
      layout.addView(title, params);
      ArrayList<TextView> views = new ArrayList<>();
      ArrayList<LinearLayout.LayoutParams> paramsList = new ArrayList<>();
      // A format equal to the skip string adds no view. The views and paramsList lists are read
      // with get(index), so a skipped entry holds its place with null.
      for (int index = 0; index < formats.size(); index++) {
         // Only a format that exactly equals string 2131755338 skips a row. texts must hold at
         // least as many entries as formats, since texts.get uses the same index.
         if (!formats.get(index).equals(activity.getResources().getString(2131755338))) {
            // a format entry starting with "FF" gets an auto-fitting text view,
            // characters 3-6 hold the left padding and 7-9 the top margin
            if (formats.get(index).substring(0, 2).equals("FF")) {
               // Each pass adds exactly one entry to views and to paramsList, so after this add
               // views.size() is index + 1 and views.get(index) returns the view just created.
               views.add(new FontFitView.FontFitInnerTextView(activity, sizeGroup));
               ((FontFitView.FontFitInnerTextView) views.get(index)).prepare();
            } else {
               views.add(new TextView(activity));
            }

            paramsList.add(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT));
            if (Build.VERSION.SDK_INT >= 23) {
               views.get(index).setTextAppearance(android.R.style.TextAppearance_Medium);
            } else {
               views.get(index).setTextAppearance(activity, android.R.style.TextAppearance_Medium);
            }

            // A format that is not skipped needs at least 9 characters, with digits at zero-based
            // indexes 3 to 5 and 7 to 8, or substring or parseInt throws. "FF 024 08" gives a
            // fitting view with left padding 24 and top margin 8; "XX 000 12" gives a plain
            // TextView with padding 0 and margin 12.
            int padding = Integer.parseInt(formats.get(index).substring(3, 6));
            // The other three sides get a fixed 2 pixels of padding.
            views.get(index).setPadding(padding, 2, 2, 2);
            views.get(index).setText(texts.get(index));
            int margin = Integer.parseInt(formats.get(index).substring(7, 9));
            paramsList.get(index).setMargins(0, margin, 0, 0);
            layout.addView(views.get(index), paramsList.get(index));
         } else {
            views.add(null);
            paramsList.add(null);
         }
      }

      // ScrollView accepts a single child, which is why the title and all rows sit in one
      // LinearLayout; the page scrolls when it is taller than the dialog.
      ScrollView scrollView = new ScrollView(activity);
      // Both the OK button and a cancel hand fromList and the activity to their listeners.
      scrollView.addView(layout);
      (this.topicDialog = new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(2131755343)).setView(scrollView)
            .setPositiveButton(activity.getResources().getString(android.R.string.ok), new TopicOkListener(this, fromList, activity))
            .setOnCancelListener(new TopicCancelListener(this, fromList, activity)).create()).show();
   }

   /**
    * Lists every entry of string array 2130903070, the same array that supplies the titles in
    * showTopicDialog, so row positions line up with the title indexes there.
    */
   public final void showTopicListDialog(Context context) {
      this.topicListDialog = null;
      ArrayList list = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(2130903070)));
      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      view.setOnItemClickListener(new ListItemClickListener(this, 3));
      (this.topicListDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755343))
            .setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 6)).setView(view).create()).show();
   }

   /**
    * Shows six fixed rows. The first four reuse, in this order, the strings that title
    * showDescriptionsDialog, showIndexSelectionDialog, showTwoOptionDialog and
    * showArraySelectionDialog.
    */
   public final void showSettingsMenu(Context context) {
      this.dayDetailsDialog = null;
      ArrayList list = new ArrayList<>();
      list.add(context.getResources().getString(2131755118));
      list.add(context.getResources().getString(2131755132));
      list.add(context.getResources().getString(2131755129));
      list.add(context.getResources().getString(2131755130));
      list.add(context.getResources().getString(2131755135));
      list.add(context.getResources().getString(2131755134));
      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      view.setOnItemClickListener(new ListItemClickListener(this, 1));
      (this.settingsMenuDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755131))
            .setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 2)).setView(view).create()).show();
   }

   /**
    * Asks for confirmation with a two-line message, with OK going to DialogButtonListener 4 and
    * Cancel to 3. A button click dismisses the dialog rather than cancelling it, so
    * ConfirmCancelListener runs only on a cancel such as the back key.
    */
   public final void showConfirmDialog(Context context) {
      this.confirmDialog = null;
      (this.confirmDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755126))
            .setMessage(context.getResources().getString(2131755127) + MoonUtils.newLine()
                  + context.getResources().getString(2131755128))
            .setPositiveButton(context.getResources().getString(android.R.string.ok), new DialogButtonListener(this, 4))
            .setNegativeButton(context.getResources().getString(android.R.string.cancel), new DialogButtonListener(this, 3))
            .setOnCancelListener(new ConfirmCancelListener(this)).create()).show();
   }

   /**
    * Shows up to four flag rows. A flag equal to "0" gets prefix 2131755421, and any other value,
    * not only "1", gets 2131755084; a space and the row label follow. The first three flags must
    * be non-null because equals is called on them, while fourthFlag is read only when its row is
    * shown.
    */
   public final void showFlagsDialog(Context context, String firstFlag, String secondFlag, String thirdFlag, String fourthFlag) {
      this.flagsDialog = null;
      ArrayList list = new ArrayList<>();
      StringBuilder builder;
      String marker;
      if (firstFlag.equals("0")) {
         builder = new StringBuilder();
         marker = context.getResources().getString(2131755421);
      } else {
         builder = new StringBuilder();
         marker = context.getResources().getString(2131755084);
      }

      list.add(builder.append(marker).append(" ").append(context.getResources().getString(2131755117)).toString());
      StringBuilder builder1;
      String marker1;
      if (secondFlag.equals("0")) {
         builder1 = new StringBuilder();
         marker1 = context.getResources().getString(2131755421);
      } else {
         builder1 = new StringBuilder();
         marker1 = context.getResources().getString(2131755084);
      }

      list.add(builder1.append(marker1).append(" ").append(context.getResources().getString(2131755136)).toString());
      StringBuilder builder2;
      String marker2;
      if (thirdFlag.equals("0")) {
         builder2 = new StringBuilder();
         marker2 = context.getResources().getString(2131755421);
      } else {
         builder2 = new StringBuilder();
         marker2 = context.getResources().getString(2131755084);
      }

      list.add(builder2.append(marker2).append(" ").append(context.getResources().getString(2131755119)).toString());
      // The fourth row appears only when helpers.ResourceLists.isPlaceholder returns false for
      // string 2131755343 against 2131755338. When it is left out the list has three rows, but
      // fourthFlag still reaches both listeners.
      if (!helpers.ResourceLists.isPlaceholder(context, 2131755338, context.getResources().getString(2131755343))) {
         StringBuilder builder3;
         String marker3;
         if (fourthFlag.equals("0")) {
            builder3 = new StringBuilder();
            marker3 = context.getResources().getString(2131755421);
         } else {
            builder3 = new StringBuilder();
            marker3 = context.getResources().getString(2131755084);
         }

         list.add(builder3.append(marker3).append(" ").append(context.getResources().getString(2131755120))
               .toString());
      }

      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      // FlagItemClickListener takes the context between the first and second flag, while
      // FlagsConfirmListener takes only the four flags. Cancel uses the DialogActionListener
      // constructor that takes a context, with number 2, not the one taking a day.
      view.setOnItemClickListener(new FlagItemClickListener(this, firstFlag, context, secondFlag, thirdFlag, fourthFlag));
      (this.flagsDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755133))
            .setPositiveButton(android.R.string.ok, new FlagsConfirmListener(this, firstFlag, secondFlag, thirdFlag, fourthFlag))
            .setNegativeButton(android.R.string.cancel, new DialogActionListener(this, context, 2)).setView(view).create()).show();
   }

   /**
    * Shows three fixed rows plus a fourth, string 2131755123, only when isPlaceholder reports
    * false for it against 2131755338; that row is added through helpers.ResourceLists.addString
    * rather than list.add.
    */
   public final void showActionListDialog(Context context) {
      this.actionListDialog = null;
      ArrayList list = new ArrayList<>();
      list.add(context.getResources().getString(2131755125));
      list.add(context.getResources().getString(2131755124));
      list.add(context.getResources().getString(2131755122));
      if (!helpers.ResourceLists.isPlaceholder(context, 2131755338, context.getResources().getString(2131755123))) {
         helpers.ResourceLists.addString(context, 2131755123, list);
      }

      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      view.setOnItemClickListener(new ListItemClickListener(this, 2));
      (this.actionListDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755121))
            .setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 5)).setView(view).create()).show();
   }

   /**
    * Lists the labels of string array 2130903041, marking with prefix 2131755084 and a space each
    * row whose number parsed from array 2130903040 equals value; every other row gets 2131755421
    * and a space.
    */
   public final void showValueOptionsDialog(Context context, int value) {
      this.valueOptionsDialog = null;
      ArrayList list = new ArrayList<>();
      // Array 2130903040 is read as an int array for the count and as a string array for parseInt,
      // and array 2130903041 must be at least as long. With numbers 10, 20 and 30 and value 20,
      // only the second row is marked; with no match none is, and with a repeated number several
      // are.
      for (int index = 0; index < context.getResources().getIntArray(2130903040).length; index++) {
         StringBuilder builder;
         String label;
         if (value == Integer.parseInt(context.getResources().getStringArray(2130903040)[index])) {
            builder = new StringBuilder();
            builder.append(context.getResources().getString(2131755084));
            builder.append(" ");
            label = context.getResources().getStringArray(2130903041)[index];
         } else {
            builder = new StringBuilder();
            builder.append(context.getResources().getString(2131755421));
            builder.append(" ");
            label = context.getResources().getStringArray(2130903041)[index];
         }

         list.add(builder.append(label).toString());
      }

      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setScrollingCacheEnabled(false);
      // Row clicks go to a listener given only the context. Both buttons carry the value the
      // dialog opened with, with 1 for OK and 0 for Cancel.
      view.setOnItemClickListener(new ValueItemClickListener(this, context));
      (this.valueOptionsDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755116))
            .setPositiveButton(android.R.string.ok, new ValueButtonListener(this, value, 1))
            .setNegativeButton(android.R.string.cancel, new ValueButtonListener(this, value, 0)).setView(view).create()).show();
   }

   /**
    * Shows up to five blocks, each a heading followed by a blank line and two body lines, and
    * scrolls to the block whose heading equals selected. Unlike the other list dialogs, its rows
    * get no click listener, and its only button passes the day to DialogActionListener with 0.
    */
   public final void showDescriptionsDialog(Context context, String selected, MoonDay day) {
      this.descriptionsDialog = null;
      ArrayList list = new ArrayList<>();
      // A block is added only when isPlaceholder reports false for its heading against 2131755404,
      // so the list holds anywhere from zero to five rows, each starting with a line break.
      if (!helpers.ResourceLists.isPlaceholder(context, 2131755404, context.getResources().getString(2131755411))) {
         list.add(MoonUtils.newLine() + context.getResources().getString(2131755411) + MoonUtils.newLine() + MoonUtils.newLine()
               + context.getResources().getString(2131755412) + MoonUtils.newLine()
               + context.getResources().getString(2131755413));
      }

      if (!helpers.ResourceLists.isPlaceholder(context, 2131755404, context.getResources().getString(2131755401))) {
         list.add(MoonUtils.newLine() + context.getResources().getString(2131755401) + MoonUtils.newLine() + MoonUtils.newLine()
               + context.getResources().getString(2131755402) + MoonUtils.newLine()
               + context.getResources().getString(2131755403));
      }

      if (!helpers.ResourceLists.isPlaceholder(context, 2131755404, context.getResources().getString(2131755405))) {
         list.add(MoonUtils.newLine() + context.getResources().getString(2131755405) + MoonUtils.newLine() + MoonUtils.newLine()
               + context.getResources().getString(2131755406) + MoonUtils.newLine()
               + context.getResources().getString(2131755407));
      }

      if (!helpers.ResourceLists.isPlaceholder(context, 2131755404, context.getResources().getString(2131755408))) {
         list.add(MoonUtils.newLine() + context.getResources().getString(2131755408) + MoonUtils.newLine() + MoonUtils.newLine()
               + context.getResources().getString(2131755409) + MoonUtils.newLine()
               + context.getResources().getString(2131755410));
      }

      if (!helpers.ResourceLists.isPlaceholder(context, 2131755404, context.getResources().getString(2131755414))) {
         list.add(MoonUtils.newLine() + context.getResources().getString(2131755414) + MoonUtils.newLine() + MoonUtils.newLine()
               + context.getResources().getString(2131755415) + MoonUtils.newLine()
               + context.getResources().getString(2131755416));
      }

      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      // These positions count all five blocks; each block skipped before the selected one moves
      // it up a row.
      int position;
      // A selected value that matches no heading, null included, leaves position at 0, because
      // equals is called on the resource strings and not on selected.
      if (!context.getResources().getString(2131755411).equals(selected)) {
         if (context.getResources().getString(2131755401).equals(selected)) {
            position = 1;
         } else if (context.getResources().getString(2131755405).equals(selected)) {
            position = 2;
         } else if (context.getResources().getString(2131755408).equals(selected)) {
            position = 3;
         } else if (context.getResources().getString(2131755414).equals(selected)) {
            position = 4;
         } else {
            position = 0;
         }
      } else {
         position = 0;
      }
      // Only the first four headings are needed because position is at most 4, so the loop never
      // reaches the fifth block.
      int[] headings = {2131755411, 2131755401, 2131755405, 2131755408};
      // Walks back over the blocks before the chosen one. If selected matches heading 2131755405,
      // position starts at 2; if block 0 was skipped and block 1 kept, it drops to 1, the row that
      // block actually occupies.
      for (int block = position - 1; block >= 0; block--) {
         if (helpers.ResourceLists.isPlaceholder(context, 2131755404, context.getResources().getString(headings[block]))) {
            position--;
         }
      }

      // Falls back to 0 when the chosen block was itself skipped and lies past the end, and when
      // the list is empty, since any position then fails the size check.
      view.setSelection(position < 0 || position >= list.size() ? 0 : position);
      view.setScrollingCacheEnabled(false);
      (this.descriptionsDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755118))
            .setPositiveButton(android.R.string.cancel, new DialogActionListener(this, day, 0)).setView(view).create()).show();
   }

   /**
    * Works like showArraySelectionDialog but over string array 2130903072. The stored value comes
    * from MoonUtils.getInt for string 2131755394, and the list always opens at the top.
    */
   public final void showIndexSelectionDialog(Context context) {
      this.indexSelectionDialog = null;
      ArrayList list = new ArrayList<>();
      int current = MoonUtils.getInt(context.getResources().getString(2131755394));
      // If MoonUtils.getInt returns 2, only the third entry gets prefix 2131755084. Prefixes are
      // joined to entries without a space, unlike the flag and value dialogs.
      for (int index = 0; index < context.getResources().getStringArray(2130903072).length; index++) {
         StringBuilder builder = new StringBuilder();
         Resources resources = context.getResources();
         String item;
         if (index == current) {
            builder.append(resources.getString(2131755084));
            item = context.getResources().getStringArray(2130903072)[index];
         } else {
            builder.append(resources.getString(2131755421));
            item = context.getResources().getStringArray(2130903072)[index];
         }

         list.add(builder.append(item).toString());
      }

      ListView view = new ListView(context);
      view.setAdapter(Build.VERSION.SDK_INT <= 10 ? new ArrayAdapter(context, 2131492915, list)
            : new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
      view.setSelection(0);
      view.setScrollingCacheEnabled(false);
      view.setOnItemClickListener(new ListItemClickListener(this, 0));
      (this.indexSelectionDialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(2131755132))
            .setPositiveButton(android.R.string.cancel, new DialogButtonListener(this, 0)).setView(view).create()).show();
   }

   /**
    * Each setter only stores its argument, replacing any earlier callback, and null clears it;
    * none of them changes a dialog already on screen.
    */
   public final void setDateCallback(callbacks.DateCallback dateCallback) {
      this.dateCallback = dateCallback;
   }

   public final void setTwoOptionCallback(callbacks.TwoOptionCallback twoOptionCallback) {
      this.twoOptionCallback = twoOptionCallback;
   }

   public final void setDayDetailsCallback(callbacks.DayDetailsCallback dayDetailsCallback) {
      this.dayDetailsCallback = dayDetailsCallback;
   }

   public final void setMessageCallback(callbacks.MessageCallback messageCallback) {
      this.messageCallback = messageCallback;
   }

   public final void setArraySelectionCallback(callbacks.ArraySelectionCallback arraySelectionCallback) {
      this.arraySelectionCallback = arraySelectionCallback;
   }

   public final void setTopicCallback(callbacks.TopicCallback topicCallback) {
      this.topicCallback = topicCallback;
   }

   public final void setTopicListCallback(callbacks.TopicListCallback topicListCallback) {
      this.topicListCallback = topicListCallback;
   }

   public final void setSettingsMenuCallback(callbacks.SettingsMenuCallback settingsMenuCallback) {
      this.settingsMenuCallback = settingsMenuCallback;
   }

   public final void setConfirmCallback(callbacks.ConfirmCallback confirmCallback) {
      this.confirmCallback = confirmCallback;
   }

   public final void setFlagsCallback(callbacks.FlagsCallback flagsCallback) {
      this.flagsCallback = flagsCallback;
   }

   public final void setActionListCallback(callbacks.ActionListCallback actionListCallback) {
      this.actionListCallback = actionListCallback;
   }

   public final void setValueOptionsCallback(callbacks.ValueOptionsCallback valueOptionsCallback) {
      this.valueOptionsCallback = valueOptionsCallback;
   }

   public final void setDescriptionsCallback(callbacks.DescriptionsCallback descriptionsCallback) {
      this.descriptionsCallback = descriptionsCallback;
   }

   public final void setIndexSelectionCallback(callbacks.IndexSelectionCallback indexSelectionCallback) {
      this.indexSelectionCallback = indexSelectionCallback;
   }

   /**
    * The dialog events callback has no matching dialog field and is stored like the others.
    */
   public final void setDialogEventsCallback(callbacks.DialogEventsCallback dialogEventsCallback) {
      this.dialogEventsCallback = dialogEventsCallback;
   }
}
