// Stand-in for React Native's ReactActivity: no JavaScript engine runs here, so start-up makes the
// native modules of the application's packages and shows a plain root view naming the component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {

  private ReactApplicationContext reactContext;

  protected abstract String getMainComponentName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    reactContext = new ReactApplicationContext(this);
    for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
      reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
    }
    TextView rootView = new TextView(this);
    rootView.setText(getMainComponentName());
    setContentView(rootView);
  }

  public ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }
}
