// Stand-in for React Native's ReactMethod: marks the methods that JavaScript calls.
package com.facebook.react.bridge;

public @interface ReactMethod {
}
