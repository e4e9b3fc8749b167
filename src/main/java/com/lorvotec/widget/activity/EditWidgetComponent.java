/*
 * Empty marker type that Hilt_EditWidgetActivity.inject casts its generated component to.
 */
package com.lorvotec.widget.activity;

public interface EditWidgetComponent {}
