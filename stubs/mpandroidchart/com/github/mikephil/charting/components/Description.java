/*
 * Stand-in for MPAndroidChart's Description (v3.0.x), which is not served here. The app only
 * turns it off, and this stand-in draws no description text.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
