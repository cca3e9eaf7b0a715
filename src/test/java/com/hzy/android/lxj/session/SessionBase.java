package com.hzy.android.lxj.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.utils.GPValues;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the session tests: screens found by their text, activities the app starts, and the
 * fragment screens opened through BaseIntentUtils.
 */
abstract class SessionBase extends AppTest {

    /** Clicks the view in the window that shows the given text. */
    static void clickText(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("view with text " + text, v);
        v.performClick();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits until the app starts an activity of the given type (skipping others); its Intent. */
    static Intent started(Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the next fragment screen, asserts its fragment, and creates it. */
    static SimpleFragmentTitleActivity nextScreen(Class<?> fragment) {
        SimpleFragmentTitleActivity a = next(SimpleFragmentTitleActivity.class);
        assertEquals(fragment, a.getIntent().getSerializableExtra(GPValues.FRAGMENT_CLASS_EXTRA));
        return a;
    }

    /** Creates a started activity from its Intent, as the system would. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a list dialog (an action sheet) showing the text, and taps that row. */
    static void pickInDialog(String text) {
        waitFor("dialog row " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
        });
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        clickRow(listOf(row), text);
    }

    /** Waits for the list to show a row with the text, and taps that row. */
    static void clickRow(ListView list, String text) {
        waitFor("row " + text, () -> withText(list, text) != null);
        int position = list.getPositionForView(withText(list, text));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    private static ListView listOf(View v) {
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return (ListView) v.getParent();
    }
}
