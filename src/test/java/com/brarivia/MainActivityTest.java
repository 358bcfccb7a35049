/*
 * Launches MainActivity through its whole setup under Robolectric. It then checks three things:
 * the splash dialog is showing, its first content child shows the app name, and the React context
 * has registered AMapUtils as an AMapModule.
 */
package com.brarivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarivia.amap.AMapModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchShowsSplashAndCreatesAMapUtils() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    // The first child of the dialog's content frame is cast to TextView, so a splash layout with
    // another root view would fail this cast before any assertion runs.
    TextView launchScreen = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(activity.getString(R.string.app_name), launchScreen.getText().toString());
    assertTrue(activity.getReactApplicationContext().getNativeModule("AMapUtils") instanceof AMapModule);
  }
}
