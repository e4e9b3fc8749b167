/*
 * Marker interface with no members; inject casts the generated component to it.
 */
package com.lorvotec.dynamic_island.ui;

public interface Injectable {}
