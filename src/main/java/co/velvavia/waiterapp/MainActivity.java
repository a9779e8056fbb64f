/*
 * Android activity that adds nothing to Capacitor's BridgeActivity and uses its behaviour
 * unchanged.
 */
package co.velvavia.waiterapp;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
