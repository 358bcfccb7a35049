// Stand-in for React Native's ReactActivity: it makes the native modules, but runs no JavaScript.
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
    // The content is a TextView showing the component name, where React Native would mount a React
    // root view.
    TextView rootView = new TextView(this);
    rootView.setText(getMainComponentName());
    setContentView(rootView);
  }

  public ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }
}
