/*
 * Seven public arrays of attribute resource ids, holding between one and fourteen entries each;
 * only the array references are final, not their elements.
 */
package com.lorvotec.shortcut;

/**
 * Styleable attribute id arrays.
 */
public final class R$styleable {
  /**
   * Fourteen ids forming one consecutive ascending run.
   */
  public static final int[] attrsPrimary = {
    2130969197,
    2130969198,
    2130969199,
    2130969200,
    2130969201,
    2130969202,
    2130969203,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210
  };
  /**
   * Ten ids in ascending order, not forming a consecutive run.
   */
  public static final int[] attrsSecondary = {
    2130968616,
    2130969306,
    2130969313,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075
  };
  public static final int[] attrsTertiary = {
    2130968803
  };
  public static final int[] attrsQuaternary = {
    2130969726
  };
  public static final int[] attrsQuinary = {
    2130969304
  };
  public static final int[] attrsSenary = {
    2130969442
  };
  /**
   * Two consecutive ids; each array declared above it holds one id, except the first two.
   */
  public static final int[] attrsSeptenary = {
    2130969835,
    2130969836
  };
}
