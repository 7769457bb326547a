/*
 * Assigns a fixed integer id to each data-binding variable name, with _all as zero.
 */
package dev.talmerio.gifs;

public class BR {
  public static final int _all = 0;

  public static final int toolbar = 1;

  public static final int gifResult = 2;

  public static final int name = 3;

  public static final int vmGifDetail = 4;

  public static final int vmSearch = 5;
}
