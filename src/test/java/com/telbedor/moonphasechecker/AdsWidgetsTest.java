/*
 * Takes a first start through each of the three rows of the consent form and checks the banner,
 * the PrintText field, the launch message and the later message that carries the notice with the
 * count 3. It also places both widget sizes and checks today's image, the style background and the
 * phase text.
 */
package com.telbedor.moonphasechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

public class AdsWidgetsTest extends AppTestBase {
    /**
     * The shadow gives the message as a CharSequence; valueOf makes it a String for contains.
     */
    private String messageOf(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Starts without stored consent, so the first dialog is the consent form. The tests use its
     * rows as 0 agree, 1 decline and 2 later.
     */
    private AlertDialog consentForm() {
        start(false);
        AlertDialog form = dialog();
        assertEquals(string(R.string.consent_title), title(form));
        assertEquals(3, list(form).getCount());
        return form;
    }

    @Test
    public void agreeingLeadsToTheBannerAndTheLaunchMessage() {
        pick(consentForm(), 0);
        AlertDialog message = dialog();
        assertEquals(string(R.string.message_title), title(message));
        // The first message after agreeing lacks the notice with the count 3; the notice only
        // appears in the dialog that follows this message's OK button.
        assertFalse(messageOf(message).contains(string(R.string.message_notice).replace("%1", "3")));
        press(message, DialogInterface.BUTTON_POSITIVE);
        ViewGroup banner = activity.findViewById(R.id.BannerLayout);
        // After OK the banner holds one text view with non-empty text, and PrintText is hidden.
        assertEquals(1, banner.getChildCount());
        assertTrue(((TextView) banner.getChildAt(0)).getText().length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.PrintText).getVisibility());
        assertTrue(messageOf(dialog()).contains(string(R.string.message_notice).replace("%1", "3")));
        // The consent is kept: the next start shows the banner at once.
        start(false);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.BannerLayout)).getChildCount());
    }

    @Test
    public void decliningShowsTheDeclinedMessageAndNoBanner() {
        pick(consentForm(), 1);
        // Declining first shows a toast with the declined text, then a message whose OK leaves the
        // banner empty and PrintText visible.
        assertEquals(string(R.string.consent_declined), ShadowToast.getTextOfLatestToast());
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.BannerLayout)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.PrintText).getVisibility());
        assertTrue(messageOf(dialog()).contains(string(R.string.message_notice).replace("%1", "3")));
    }

    @Test
    public void askingLaterStoresAndShowsNothing() {
        AlertDialog form = consentForm();
        pick(form, 2);
        // Later opens no new dialog: the latest one is still the form, now closed.
        assertSame(form, dialog());
        assertFalse(form.isShowing());
        // Pausing and resuming brings the form back, since this choice was not stored.
        controller.pause().resume();
        assertEquals(string(R.string.consent_title), title(dialog()));
    }

    @Test
    public void widgetsShowTodaysMoonInTheChosenStyle() {
        // Consent is stored first, so no form opens over the activity.
        start(true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        int wide = widgets.createWidget(TodaysMoonPhaseWidget.class, R.layout.widget);
        int small = widgets.createWidget(TodaysMoonPhaseMinWidget.class, R.layout.widget_min);
        TypedArray colors = activity.getResources().obtainTypedArray(R.array.WidgetColors);
        for (int id : new int[] {wide, small}) {
            View view = widgets.getViewFor(id);
            assertNotNull(((ImageView) view.findViewById(R.id.WidgetImage)).getDrawable());
            // With pref_machine unset the style is "0", so both widgets use the first WidgetColors
            // entry.
            assertEquals(colors.getColor(0, 0), ((ColorDrawable) view.getBackground()).getColor());
        }
        // The wide widget's text equals the PhaseTextThree field that the activity shows for
        // today.
        assertEquals(text(R.id.PhaseTextThree), ((TextView) widgets.getViewFor(wide).findViewById(R.id.WidgetText)).getText());
        // Row 3 of the settings menu opens the widget styles. Picking row 1 stores "1" and
        // refreshes both widgets with the second color.
        AlertDialog styles = settings(3);
        assertEquals(string(R.string.widget_style_title), title(styles));
        pick(styles, 1);
        assertEquals("1", MoonUtils.getString(string(R.string.pref_machine)));
        for (int id : new int[] {wide, small}) {
            assertEquals(colors.getColor(1, 0), ((ColorDrawable) widgets.getViewFor(id).getBackground()).getColor());
        }
        // With pref_title stored as "0", the wide widget's text is empty after its next update.
        MoonUtils.putString(string(R.string.pref_title), "0");
        TodaysMoonPhaseWidget.updateWidgets(activity);
        assertEquals("", ((TextView) widgets.getViewFor(wide).findViewById(R.id.WidgetText)).getText().toString());
    }
}
