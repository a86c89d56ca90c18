/*
 * An empty class with no fields or methods, and HeaderButton extends it.
 */
package com.lanroren.android.app.ui.views;

public class FButton {
}
