/*
 * Gives React Native the app's package list: the splash-screen package and AMapPackage, whose
 * module the tests look up as AMapUtils. getReactNativeHost always returns the one host built with
 * the field.
 */
package com.brarivia;

import android.app.Application;

import com.brarivia.amap.AMapPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.<ReactPackage>asList(new SplashScreenReactPackage(), new AMapPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
